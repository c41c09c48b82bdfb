/*
 * Gives every RecyclerView row 16 dp of space above it, and only the last row an extra 60 dp below
 * it.
 */
package app.financeinfo.details.state

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewutil.dpToPx

class DetailsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 items, only position 4 equals itemCount - 1, so only that row gets the 60 dp
        // bottom gap.
        val position = parent.getChildAdapterPosition(view)

        outRect.top = view.context.dpToPx(16)
        // Extra space below the last item
        outRect.bottom = if (position == state.itemCount - 1) view.context.dpToPx(60) else 0
    }
}
