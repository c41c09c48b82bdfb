/*
 * Draws the given drawable over a RecyclerView's laid-out children as a divider, spanning the
 * parent's width inside its left and right padding.
 */
package app.resources

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Класс обеспечивает отрисовку разделителя элементов
 */
class DividerDecoration(
    private val drawable: Drawable
) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // разделитель рисуется под каждым элементом, кроме последнего
        val childCount = parent.childCount - 2
        // With five attached children the range is 0..3, so the last child gets no divider; with
        // one child the range 0..-1 is empty.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }
}
