/*
 * Draws a divider drawable across the full width of a RecyclerView, along the bottom edge of every
 * visible child except the last. It uses each child's decorated bounds plus its vertical
 * translation.
 */
package app.about.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils

class ListDividerDecoration : RecyclerView.ItemDecoration() {

    /**
     * Reused on every draw so no Rect is allocated per frame.
     */
    val bounds = Rect()
    var divider: Drawable? = null

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        // Nothing is drawn until a divider is set, or while the list has no layout manager.
        if (parent.layoutManager == null || divider == null) return

        canvas.save()

        val left = 0
        val right = parent.width

        // The last child gets no divider below it
        val childCount = parent.childCount - 1
        // With no children the count is -1 and the loop does not run.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY keeps the divider with its item while the item is animating.
            val bottom = bounds.bottom + ViewUtils.roundToInt(child.translationY)
            // The divider sits inside the item's bottom edge. With a bottom of 200 and a 2px
            // divider, it spans 198 to 200.
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }
}
