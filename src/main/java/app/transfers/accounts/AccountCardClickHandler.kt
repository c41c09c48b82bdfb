/*
 * Handles a tap on an account card: skips holders with no adapter position, maps the position to
 * an index in accounts and passes that account to onAccountSelected, if set.
 */
package app.transfers.accounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AccountCardClickHandler(
    val holder: AccountCardViewHolder,
    val adapter: AccountsAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val viewPosition = adapter.binderAdapter.toBinderPosition(position)
            adapter.onAccountSelected?.invoke(adapter.accounts[viewPosition])
        }
    }

}
