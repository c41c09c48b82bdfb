/*
 * Supplies the adapter with an item count, a selectable flag and per-position button binding.
 */
package ui.actionslider

import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton

interface ActionSliderDataSource {
    val isSelectable: Boolean
    fun count(): Int
    fun bindButton(
        view: ActionButton,
        position: Int
    )
}
