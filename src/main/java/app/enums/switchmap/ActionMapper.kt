package app.enums.switchmap

import app.config.StringResources
import app.ops.mapping.ActionItem
import app.ops.mapping.ActionType
import app.source.model.ButtonParams
import ru.teltarel.android.beta.R

/** Turns an action into its slider button: the operation's title and icon, greyed while it cannot be used. */
class ActionMapper(private val source: StringResources) {

    fun map(item: ActionItem): ButtonParams = ButtonParams(
        id = item.type.ordinal,
        text = source.getString(titleKey(item.type)),
        leftIconId = iconOf(item.type),
        enabled = item.enabled,
        style = item.type,
        available = item.enabled
    )

    private fun titleKey(type: ActionType) = when (type) {
        ActionType.MAIN_PAY -> "action_main_pay"
        ActionType.EXCHANGE -> "action_exchange"
        ActionType.ATMS -> "action_atms"
        else -> "action_${type.name.lowercase()}"
    }

    private fun iconOf(type: ActionType) = when (type) {
        ActionType.MAIN_PAY -> R.drawable.ic_action_pay
        ActionType.EXCHANGE -> R.drawable.ic_action_exchange
        else -> R.drawable.ic_action_atms
    }
}
