/*
 * Supplies the unauthorised screen's buttons: a fixed list of three ActionItems, MAIN_PAY,
 * EXCHANGE and ATMS, which the mapper turns into ButtonParams in that order.
 */
package app.unauth.actions

import app.enums.switchmap.ActionMapper
import app.ops.mapping.ActionItem
import app.ops.mapping.ActionType
import app.source.model.ButtonParams

class ActionProvider(
    val mapper: ActionMapper
) : ActionSource {

    fun getItems(): List<ButtonParams> = mutableListOf<ActionItem>().apply {
        add(ActionItem(ActionType.MAIN_PAY, false))
        add(ActionItem(ActionType.EXCHANGE, false))
        add(ActionItem(ActionType.ATMS, true))
    }.map { mapper.map(it) }
}
