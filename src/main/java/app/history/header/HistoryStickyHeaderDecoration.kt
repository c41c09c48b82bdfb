/*
 * Draws a header over the top of a RecyclerView list. The header is either a separately inflated
 * header view or a real pinnable row held in place. Each pass re-shows pinnable rows and checks
 * the first two visible children. It then measures the off-screen header, sets its title from the
 * adapter, and picks a position from which of those two rows are pinnable. The pinned source is
 * cast to HistoryListAdapter for titles and header positions.
 */
package app.history.header

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.history.details.adapter.createHeaderHolder
import app.productinfo.binders.HeaderTitleHolder
import app.productinfo.binders.StickyHeaderHolder as ProductInfoHeaderHolder
import app.productinfo.binders.HistoryItemHolder
import app.ui.sticky.StickyHeaderProvider as PinnedSource
import viewutil.dpToPx

@Suppress("MagicNumber")
class HistoryStickyHeaderDecoration(
    private val context: Context,
    private val pinned: PinnedSource,
    private val topOffset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Zero until the first measure in onDrawOver; later reads give the size from the latest pass.
     */
    val headerHeight: Int get() = header.root.measuredHeight

    /**
     * topOffset + paddingPx is the line where headers sit and rows pin.
     */
    private val paddingPx = context.dpToPx(8)
    /**
     * Height of the band below the pin line in which an arriving pinnable row pushes the header
     * up.
     */
    private val marginPx = context.dpToPx(8)
    /**
     * Never added to the list; it is only measured, laid out and drawn onto the canvas.
     */
    private val header = context.createHeaderHolder()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val topChild = parent.getChildAt(0)
        val bottomChild = parent.getChildAt(1)

        // get the position of the child in the list
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        val bottomChildPosition = parent.getChildAdapterPosition(bottomChild)

        // Restores rows hidden in an earlier pass, so only the row chosen below stays GONE this
        // frame.
        for (i in 0 until parent.childCount) {
            parent.getChildAt(i)?.let {
                val viewPosition = parent.getChildAdapterPosition(it)
                if (viewPosition != RecyclerView.NO_POSITION) {
                    if (isPinned(parent, viewPosition)) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

        if (topChildPosition == RecyclerView.NO_POSITION || bottomChildPosition == RecyclerView.NO_POSITION) {
            // the first two children have no adapter position, so nothing is drawn
            return
        }

        val currentHeader = parent.findViewHolderForAdapterPosition(topChildPosition)
        // Nothing is drawn unless the top row is one of these four holder types.
        if (currentHeader !is HeaderViewHolder
            && currentHeader !is HistoryItemHolder
            && currentHeader !is HeaderTitleHolder
            && currentHeader !is ProductInfoHeaderHolder
        ) return

        //get the header that needs to be drawn at the top
        val layoutParams = header.root.layoutParams

        val padding = parent.paddingLeft + parent.paddingRight
        val margin = parent.paddingTop + parent.paddingBottom

        // Width is forced to the list width minus its horizontal padding; height is left
        // unspecified, so a wrap_content header takes its natural height.
        val widthSpec = MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            padding,
            layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            margin,
            layoutParams.height
        )

        header.root.measure(childWidthSpec, childHeightSpec)

        header.root.layout(0, 0, header.root.measuredWidth, header.root.measuredHeight)

        // A null section title leaves the previous title on the header.
        parent.getChildAt(0)?.let {
            val position = parent.getChildAdapterPosition(it)
            if (position != RecyclerView.NO_POSITION) {
                (pinned as HistoryListAdapter).getSectionTitle(position)?.let { title ->
                    header.title.text = title
                    header.title.text = title
                }
            }
        }
        if (!isPinned(parent, topChildPosition) && !isPinned(parent, bottomChildPosition)) {
            //if both the top is not pinned and bottom is not either draw the normal header
            drawHeader(c, parent, topOffset + paddingPx)
        } else if (isPinned(parent, topChildPosition) && !isPinned(parent, bottomChildPosition)) {
            if (topChild.top > topOffset + paddingPx && topChildPosition != 0) {
                // draw the header right above the top child
                drawHeader(c, parent, topChild.top - paddingPx - headerHeight)
            } else if (topChild.top <= topOffset + paddingPx) {
                // Once the row reaches the line, it is hidden in the list and its own view is
                // drawn at the line instead.
                topChild.visibility = View.GONE
                drawPinnedHeader(c, parent, topChild, topOffset + paddingPx)
            }
        } else if (isPinned(parent, bottomChildPosition)) {
            // The next pinnable row entering the band below the line pushes the header up, unless
            // the top row is a HistoryItemHolder.
            if (bottomChild.top > topOffset + paddingPx &&
                bottomChild.top < topOffset + paddingPx + marginPx + headerHeight &&
                parent.findViewHolderForAdapterPosition(topChildPosition) !is HistoryItemHolder
            ) {
                drawHeader(c, parent, bottomChild.top - paddingPx - headerHeight)
            } else {
                if (bottomChild.top <= topOffset + paddingPx) {
                    // hide the dropdown and draw the pinned header view
                    bottomChild.visibility = View.GONE
                    drawPinnedHeader(c, parent, bottomChild, topOffset + paddingPx)
                } else if (parent.findViewHolderForAdapterPosition(topChildPosition) !is HistoryItemHolder) {
                    // Otherwise the header stays at the top line, unless the top row is a
                    // HistoryItemHolder holder.
                    drawHeader(c, parent, topOffset + paddingPx)
                }
            }
        }
    }

    /**
     * Centres horizontally: with a 1080 px list and a 1032 px header, x is 24. save and restore
     * keep the translation out of later drawing.
     */
    private fun drawHeader(c: Canvas, view: RecyclerView, top: Int) {
        c.save()
        c.translate(
            ((view.measuredWidth) / 2f) - (header.root.measuredWidth / 2f),
            top.toFloat()
        )
        header.root.draw(c)
        c.restore()
    }

    /**
     * Draws a list row rather than the header, but centres it by the header's measured width.
     */
    private fun drawPinnedHeader(c: Canvas, view: RecyclerView, childView: View, top: Int) {
        c.save()
        c.translate(
            ((view.measuredWidth) / 2f) - (header.root.measuredWidth / 2f),
            top.toFloat()
        )
        childView.draw(c)
        c.restore()
    }

    /**
     * Only the three header holder types can pin, and only at positions the adapter reports as
     * headers. Unbound positions give no holder and so false.
     */
    private fun isPinned(parent: RecyclerView, viewPosition: Int): Boolean {
        return when (parent.findViewHolderForAdapterPosition(viewPosition)) {
            is HeaderViewHolder,
            is HeaderTitleHolder,
            is ProductInfoHeaderHolder -> {
                (pinned as HistoryListAdapter).isHeaderPosition(viewPosition)
            }
            else -> false
        }
    }
}
