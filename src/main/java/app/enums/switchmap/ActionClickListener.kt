/*
 * Handles a tap on one action row by mapping the holder's adapter position into the item's
 * template list and passing the matching template to the item's optional callback.
 */
package app.enums.switchmap

import android.view.View
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

internal class ActionClickListener(
    private val viewHolder: ActionViewHolder,
    private val item: ActionItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        var position = viewHolder.adapterPosition
        if (position != NO_POSITION) {
            position = item.positions.toIndex(position)
            // getOrNull ignores taps whose mapped index falls outside the templates list.
            val template = item.templates.getOrNull(position)
            if (template != null) {
                item.callback?.invoke(template)
            }
        }
    }
}
