package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewutil.dpToPx

/** Spaces the chat's rows apart and from the screen's edges. */
class ClaimsChatDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = view.dpToPx(8)
        outRect.set(space * 2, space, space * 2, space)
    }
}
