/*
 * Wraps an ActionButton as the RecyclerView item view.
 */
package ui.actionslider

import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton

class ActionButtonHolder(
    val button: ActionButton
) : RecyclerView.ViewHolder(button)
