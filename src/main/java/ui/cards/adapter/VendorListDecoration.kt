/*
 * Gives the first item a 17 dp top offset and every other item, including views at NO_POSITION, 22
 * dp; at density 2.0 that is 34 and 44 px.
 */
package ui.cards.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

/**
 * Отступ сверху для элементов списка, у первого элемента он меньше
 */
internal class VendorListDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
            view.context.dip(17)
        } else {
            view.context.dip(22)
        }
    }
}
