/*
 * Gives each card row a top offset in pixels, converting dp through the item's own view.
 */
package app.ui.cards2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

/** Верхние отступы карт: у первой карты 21dp, у остальных 22dp */
class CardSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position reports NO_POSITION, which is not 0, so it gets 22dp.
        val gapSize = if (parent.getChildAdapterPosition(view) != 0) {
            view.dip(22)
        } else {
            view.dip(21)
        }
        outRect.top = gapSize
    }
}
