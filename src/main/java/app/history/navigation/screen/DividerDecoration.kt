package app.history.navigation.screen

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.productinfo.binders.HistoryItemHolder

/** Draws [divider] under each operation's row that another operation's row follows. */
class DividerDecoration : RecyclerView.ItemDecoration() {
    var divider: Drawable? = null

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val next = parent.getChildAt(i + 1)
            if (parent.getChildViewHolder(child) is HistoryItemHolder && parent.getChildViewHolder(next) is HistoryItemHolder) {
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }
}
