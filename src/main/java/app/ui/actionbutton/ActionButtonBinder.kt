package app.ui.actionbutton

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import app.source.model.ButtonParams
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ui.actionslider.ActionSliderDataSource
import viewutil.drawable

/**
 * The list is fixed at construction, and `position` must be a valid index into it.
 */
class ActionButtonBinder(
    val items: List<ButtonParams>
) : ActionSliderDataSource {
    override fun bindButton(button: ActionButton, position: Int) {
        val item = items[position]
        // `available` drives the enabled state, and that state decides which entry of the state list
        // below is drawn.
        button.isEnabled = item.available
        button.title = item.resolveText(button.context)
        val iconId = item.leftIconId
        // A disabled item gets a state list that shows `rightIconId` (or the left icon if it is
        // null) while disabled, and the left icon otherwise.
        button.iconDrawable = if (iconId != null) {
            // If loading returns null, the same id is passed to `resolveDrawable` instead.
            when {
                item.enabled -> button.context.drawable(iconId)
                else -> {
                    StateListDrawable().apply {
                        // Disabled state
                        addState(
                            intArrayOf(-android.R.attr.state_enabled),
                            button.context.drawable(item.rightIconId ?: iconId)
                        )
                        // Default state
                        addState(
                            StateSet.WILD_CARD,
                            button.context.drawable(iconId)
                        )
                    }
                }
            } ?: button.context.drawable(iconId)
        } else {
            // With no icon id there is nothing to draw.
            null
        }
    }

    override fun count(): Int = items.size

    override val isSelectable: Boolean get() = false
}
