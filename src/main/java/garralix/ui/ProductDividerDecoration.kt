/*
 * Draws a line under each list row, choosing between two drawables by the types of the
 * neighbouring view holders. getItemOffsets reserves space below every row equal to the plain
 * divider's intrinsic height, and onDraw paints into that space for the visible children. Both
 * drawables must be set before drawing. If either is null, or the list has no layout manager,
 * nothing is drawn.
 */
package garralix.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mobile.client.core.features.authorized.finances.ProductViewHolder
import app.ui.util.ViewUtils

class ProductDividerDecoration : RecyclerView.ItemDecoration() {
    /**
     * The `Drawable` used as divider.
     */
    var divider: Drawable? = null
    /**
     * The `Drawable` used as divider between two adjacent product items.
     */
    var specialDivider: Drawable? = null
    /**
     * The `Rect` used as temporary `ItemDecoration` bounds.
     */
    private val bounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val divider = divider
        // Every row gets the same offset, even where the special divider is drawn; with no divider
        // the offset is 0.
        outRect.bottom = divider?.intrinsicHeight ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        val specialDivider = specialDivider
        if (parent.layoutManager == null || divider == null || specialDivider == null)
            return

        c.save()

        val width = parent.width

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // translationY is added so the line follows a row while it moves during an animation.
            val bottom = bounds.bottom + ViewUtils.roundToInt(child.translationY)

            val childCount = parent.childCount

            val holder1 =
                if (i < 0 || childCount <= i) null else parent.getChildViewHolder(
                    parent.getChildAt(
                        i
                    )
                )

            val holder2 =
                if (i + 1 < 0 || childCount <= i + 1) null else parent.getChildViewHolder(
                    parent.getChildAt(
                        i + 1
                    )
                )

            // For the last visible child there is no next holder, so this is false and the plain
            // divider is drawn.
            val isFirstProduct = !(holder1 is ProductViewHolder) && holder2 is ProductViewHolder

            // No divider between a non-product item and the product that follows it.
            if (isFirstProduct) {
                continue
            }

            val childCount1 = parent.childCount

            val currentHolder =
                if (i < 0 || childCount1 <= i) null else parent.getChildViewHolder(
                    parent.getChildAt(
                        i
                    )
                )

            val nextHolder =
                if (i + 1 < 0 || childCount1 <= i + 1) null else parent.getChildViewHolder(
                    parent.getChildAt(
                        i + 1
                    )
                )

            val isSpecialDivider =
                currentHolder is ProductViewHolder && nextHolder is ProductViewHolder

            if (isSpecialDivider) {
                // The drawable is anchored to the row's bottom edge and extends upward by its own
                // height. A bottom of 200 and a height of 1 give bounds from 199 to 200, across
                // the whole list width.
                specialDivider.setBounds(0, bottom - specialDivider.intrinsicHeight, width, bottom)

                specialDivider.draw(c)
            } else {
                divider.setBounds(0, bottom - divider.intrinsicHeight, width, bottom)

                divider.draw(c)
            }
        }

        c.restore()
    }
}
