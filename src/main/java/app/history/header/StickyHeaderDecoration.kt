/*
 * Draws one pre-built sticky header over the RecyclerView. On each frame onDrawOver measures and
 * lays out the header at the list's width. It then looks for the first visible child whose holder
 * is a StickyHeaderHolder. If that child's top lies within the header's height below the top edge,
 * the header is drawn at that offset, so it appears pushed by the incoming header. Otherwise the
 * header is pinned at the top, but only when the first visible child is one of the list's holder
 * types.
 */
package app.history.header

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.history.details.adapter.createHistoryHeader
import app.productinfo.binders.HeaderTitleHolder
import app.productinfo.binders.HistoryItemHolder
import app.productinfo.binders.StickyHeaderHolder

class StickyHeaderDecoration(
    val context: Context,
    val title: CharSequence?
) : RecyclerView.ItemDecoration(), HeaderDecorationHost {

    /**
     * Built once; its title is set in init and not changed later in this file.
     */
    val headerHolder = context.createHistoryHeader()

    init {
        headerHolder.title.text = title
    }

    fun isHeaderMissing(parent: RecyclerView): Boolean {
        // True when no visible child has a StickyHeaderHolder.
        return findPinnedHeader(parent) == null
    }

    fun findPinnedHeader(parent: RecyclerView): View? {
        // Scans visible children in order and returns the first one whose holder is a
        // StickyHeaderHolder. Children without an adapter position are skipped.
        for (i in 0 until parent.childCount) {
            val childAt = parent.getChildAt(i) ?: continue
            val itemPosition = parent.getChildAdapterPosition(childAt)
            if (itemPosition == RecyclerView.NO_POSITION) continue
            val itemHolder = parent.findViewHolderForAdapterPosition(itemPosition)
            if (itemHolder is StickyHeaderHolder) return childAt
        }
        return null
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = headerHolder.view.layoutParams
        // The width is fixed to the list's width, and the height is unconstrained, so layoutParams
        // decide the header's own height.
        headerHolder.view.measure(
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), 0, layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED), 0, layoutParams.height
            )
        )
        headerHolder.view.layout(0, 0, headerHolder.view.measuredWidth, headerHolder.view.measuredHeight)
        val topY = findPinnedHeader(parent)?.top
        // a header item lies within the header's height: draw the header at its top
        if (topY != null && topY in 1..headerHolder.view.measuredHeight) {
            c.save()
            c.translate(0f, topY.toFloat())
            headerHolder.view.draw(c)
            c.restore()
            // otherwise draw the header at the top when the first child is a list holder
        } else {
            val firstChild = parent.getChildAt(0)
            // The first attached child decides whether the header is pinned at the top.
            val firstHolder = parent.findViewHolderForAdapterPosition(parent.getChildAdapterPosition(firstChild))
            val isLikeHeaderCondition = firstHolder is StickyHeaderHolder
                    || firstHolder is HeaderTitleHolder
                    || firstHolder is HistoryItemHolder
                    || firstHolder is HeaderViewHolder
            if (isLikeHeaderCondition) {
                c.save()
                // A zero translation leaves the header at y = 0.
                c.translate(0f, 0f)
                headerHolder.view.draw(c)
                c.restore()
            }
        }
    }
}
