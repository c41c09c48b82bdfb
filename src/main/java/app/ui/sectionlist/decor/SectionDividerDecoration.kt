/*
 * Draws a drawable divider under each visible item whose adapter position passes a predicate, and
 * reserves room for it in getItemOffsets. By default the predicate skips the adapter's last item;
 * with drawForAllPositions every item qualifies.
 */
package app.ui.sectionlist.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.android.beta.R
import viewutil.drawable

/**
 * An ItemDecoration allows the application to add a special drawing and layout offset
 * to specific item views from the adapter let by [position] predicate
 *
 * @param drawForAllPositions draws the divider for every position, otherwise for all but the last one
 */
class SectionDividerDecoration<VH : RecyclerView.ViewHolder>(
    context: Context,
    val adapter: RecyclerView.Adapter<VH>,
    private val divider: Drawable = context.drawable(R.drawable.default_recycler_divider),
    drawForAllPositions: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * Chosen once at construction; both onDraw and getItemOffsets consult it.
     */
    private val position: (Int) -> Boolean =
        if (drawForAllPositions) ShowAllPositionsPredicate else NotLastChildPredicate(this)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount: Int = parent.childCount
        if (childCount <= 0) {
            return
        }
        for (i in 0 until childCount) {
            val v: View = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(v)
            // Views without an adapter position are skipped.
            if (adapterPosition != RecyclerView.NO_POSITION && position(adapterPosition)) {
                val lp = v.layoutParams as RecyclerView.LayoutParams
                // The divider starts just below the item's bottom margin and spans the item's
                // width minus its horizontal padding; e.g. bottom 200, margin 8 and intrinsic
                // height 2 give bounds from 208 to 210.
                val top: Int = v.bottom + lp.bottomMargin
                val bottom: Int = top + divider.intrinsicHeight
                val left: Int = v.paddingLeft
                val right: Int = v.width - v.paddingRight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 never gets a bottom offset, even when the predicate accepts it.
        if (position != RecyclerView.NO_POSITION && position != 0 && this.position(position)) {
            outRect.bottom = divider.intrinsicHeight
        }
    }
}
