/*
 * Handles a tap on a triple-text row: ignores holders without an adapter position, converts the
 * position with toBinderPosition and passes that account to onItemClick, if set.
 */
package app.transfers.accounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TripleTextClickHandler(
    val owner: TripleTextAdapter,
    val holder: TripleTextViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val viewPosition = owner.binderAdapter.toBinderPosition(position)
            owner.onItemClick?.invoke(owner.accounts[viewPosition])
        }
    }

}
