/*
 * Adds a 6 dp top offset above the item at adapter position 0 and none above any other item,
 * including views at NO_POSITION.
 */
package ui.cards.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

/**
 * Отступ сверху для первой карточки
 */
internal class CardSelectorDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
            view.context.dip(6)
        } else {
            view.context.dip(0)
        }
    }
}
