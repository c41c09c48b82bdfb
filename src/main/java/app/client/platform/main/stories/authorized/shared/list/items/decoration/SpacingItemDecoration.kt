package app.client.platform.main.stories.authorized.shared.list.items.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

/** Keeps [horizontal] dp on both sides of each row and [vertical] dp below it. */
class SpacingItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val side = view.context.dip(horizontal)
        outRect.set(side, 0, side, view.context.dip(vertical))
    }
}
