/*
 * Draws a divider below each visible child except the last. It spans the list's width inside its
 * horizontal padding and skips the divider between an infobox and a payment row that follows it.
 */
package app.payments.upcoming.presentation.list

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With fewer than two children, the range 0..childCount-2 is empty and no divider is
        // drawn.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        (0..parent.childCount - 2).forEach { index ->
            val childCount = parent.childCount
            val currentViewHolder =
                if (index < 0 || childCount <= index) null else parent.getChildViewHolder(parent.getChildAt(index))
            val nextViewHolder =
                if (index + 1 < 0 || childCount <= index + 1) null else parent.getChildViewHolder(parent.getChildAt(index + 1))

            if (currentViewHolder is InfoboxHolder && nextViewHolder is UpcomingPaymentHolder)
                return@forEach // no divider between infobox and first item

            val params = parent.getChildAt(index).layoutParams as RecyclerView.LayoutParams
            // The divider starts at the child's bottom plus its bottom margin and is the
            // drawable's intrinsic height tall; for example, bottom 200, margin 13 and height 1
            // give 213 to 214.
            val top = parent.getChildAt(index).bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
