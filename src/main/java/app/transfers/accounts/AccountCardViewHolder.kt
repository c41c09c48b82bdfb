/*
 * Wraps a TwoLineView as a RecyclerView item, exposed as accountCard.
 */
package app.transfers.accounts

import androidx.recyclerview.widget.RecyclerView
import app.source.model.TwoLineView

class AccountCardViewHolder(view: TwoLineView) : RecyclerView.ViewHolder(view) {

    val accountCard: TwoLineView = view

}
