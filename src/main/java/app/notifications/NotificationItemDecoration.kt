/*
 * Spaces notification rows: 4 dp above every row but the first, and 20 dp below the last.
 */
package app.notifications

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.kit.resources.util.dpToPx

class NotificationItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        outRect.top = if (pos == 0) 0 else view.context.dpToPx(4)
        // With 5 items, position 4 gets the 20 dp gap; with no adapter the right side is null, so
        // no row gets it.
        outRect.bottom =
            if (pos == parent.adapter?.itemCount?.minus(1)) view.context.dpToPx(20) else 0
    }

}
