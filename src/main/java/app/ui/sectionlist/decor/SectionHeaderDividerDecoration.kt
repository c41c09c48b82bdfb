/*
 * Draws a divider after the last child row of each section group, using SectionAdapter's position
 * lookup to find those rows. The predicate chosen at construction decides whether the last group's
 * final child also gets one. The divider is pushed down by dividerPadding, converted with dpToPx.
 * getItemOffsets reserves the divider height plus that same padding, so the drawing and the
 * spacing line up.
 */
package app.ui.sectionlist.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.sectionlist.SectionAdapter
import viewutil.dpToPx
import ru.teltarel.android.beta.R
import viewutil.drawable

/**
 * An ItemDecoration that draws a divider for provided positions for
 * a [SectionGroup]
 *
 * @param dividerPadding puts decoration inside item's view, can be used in cases when dividers
 * have to be aligned with item with margins
 * @param includeLastGroup draws the divider after the last child of the last group too
 */
class SectionHeaderDividerDecoration<Header : Any>(
    private val context: Context,
    val adapter: SectionAdapter<Header, *, *, *>,
    private val dividerPadding: Int,
    private val divider: Drawable = context.drawable(R.drawable.default_recycler_divider),
    includeLastGroup: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * Decoration strategy
     * @see [LastChildPredicate] [LastChildOfOpenGroupPredicate]
     */
    private val shouldDrawDivider: (Int) -> Boolean =
        if (includeLastGroup) LastChildPredicate(this) else LastChildOfOpenGroupPredicate(this)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount: Int = parent.childCount
        if (childCount <= 0) {
            return
        }
        for (i in 0 until childCount) {
            val v: View = parent.getChildAt(i)
            val position: Int = parent.getChildAdapterPosition(v)
            // Header rows and rows without an adapter position never get a divider.
            if (position != RecyclerView.NO_POSITION && shouldDrawDivider(position)) {
                val lp: RecyclerView.LayoutParams = v.layoutParams as RecyclerView.LayoutParams
                // E.g. bottom 200, margin 0 and a dpToPx result of 8 give a divider from 208 down
                // to 208 plus the drawable's intrinsic height.
                val top: Int = v.bottom + lp.bottomMargin + dpToPx(context, dividerPadding)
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
        val position: Int = parent.getChildAdapterPosition(view)
        // For a SectionAdapter, position 0 is always the first header, which the predicate already
        // rejects.
        if (position != RecyclerView.NO_POSITION && position != 0 && shouldDrawDivider(position)) {
            outRect.bottom = divider.intrinsicHeight +
                    dpToPx(context, dividerPadding)
        }
    }

    companion object {
        /**
         * Headers return false before the lookup, so the null check only guards the destructured
         * child. A child is last when its index equals the group's child count minus one, e.g.
         * index 2 in a group of 3. Children of collapsed groups have no position, so a collapsed
         * group gets no divider.
         */
        fun <Header : Any> SectionHeaderDividerDecoration<Header>.isLastChildInGroup(position: Int): Boolean {
            if (!adapter.isChildPosition(position)) return false
            val (header, child) = adapter.findPosition(position)
            checkNotNull(child) { "Element by position $position is not child" }
            val childIndex: Int = adapter.getGroup(header).children.indexOf(child)
            return adapter.getChildCount(header) - 1 == childIndex
        }
    }
}
