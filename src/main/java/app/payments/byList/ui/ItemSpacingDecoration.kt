/*
 * Spaces out RecyclerView rows. Every row gets 11dp on each side, the first row more space above,
 * and the last row extra space below.
 */
package app.payments.byList.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

internal class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        with(outRect) {
            left = view.context.dip(11)
            right = view.context.dip(11)
            top = when (position) {
                0 -> view.context.dip(18)
                else -> view.context.dip(16)
            }
            bottom = when (position) {
                // With 5 items, itemCount.dec() is 4, so only position 4 gets 19dp. With no
                // adapter this branch is null, which never equals an Int position, so bottom stays
                // 0.
                parent.getAdapter()?.itemCount?.dec() -> view.context.dip(19)
                else -> 0
            }
        }
    }
}
