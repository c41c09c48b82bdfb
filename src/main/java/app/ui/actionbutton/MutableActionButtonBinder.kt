/*
 * Feeds an action slider from a replaceable list of ButtonParams, reporting the list size as the
 * count and mapping each entry to a button's title, enabled state and icon; assigning items
 * triggers nothing here by itself.
 */
package app.ui.actionbutton

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import app.source.model.ButtonParams
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ui.actionslider.ActionSliderDataSource
import viewutil.drawable

class MutableActionButtonBinder : ActionSliderDataSource {

    var items: List<ButtonParams> = emptyList()

    override fun bindButton(button: ActionButton, position: Int) {
        val item = items[position]
        button.isEnabled = item.available
        button.title = item.resolveText(button.context)
        val iconId = item.leftIconId
        // Only the enabled flag decides the icon, while available sets the button state: with
        // enabled false, available false and a right icon, the disabled entry draws that right
        // icon, but with available true the left one shows.
        button.iconDrawable = if (iconId != null) {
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
            null
        }
    }

    override fun count(): Int = items.size

    override val isSelectable: Boolean get() = false
}
