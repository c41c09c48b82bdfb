/*
 * Pads every item by spacing on both sides, so neighbours sit 2 × spacing apart; with spacing 8
 * that is 16. The first item's left side uses leftEdge and the last item's right side uses
 * rightEdge instead.
 */
package ui.actionslider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration : RecyclerView.ItemDecoration() {

    var spacing: Int = 0
    var leftEdge: Int = 0
    var rightEdge: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val right = spacing
        val left = spacing
        val index = parent.getChildAdapterPosition(view)
        outRect.left = if (index != 0) left else leftEdge
        outRect.right = if (index != state.itemCount - 1) right else rightEdge
    }
}
