/*
 * Adds top space above the first adapter item and bottom space below the last one, each switched
 * on separately; both values are in dp and are passed through dpToPx.
 */
package app.ui.sectionlist.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewutil.dpToPx

/**
 * Space first and last position of the recycler view with top and bottom spacing
 */
class SectionSpacingDecoration<VH : RecyclerView.ViewHolder>(
    private val adapter: RecyclerView.Adapter<VH>,
    private val topSpacing: Int,
    private val bottomSpacing: Int,
    private val hasTopSpacing: Boolean,
    private val hasBottomSpacing: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (hasTopSpacing && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = dpToPx(view.context, topSpacing)
        }
        // itemCount is read on every offset pass, so the last item follows changes to the list; a
        // single-item list gets both spacings.
        if (hasBottomSpacing && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
            outRect.bottom = dpToPx(view.context, bottomSpacing)
        }
    }
}
