/*
 * Maps a tap on the index-th product of a card row to onPaymentClick, passing that product.
 */
package app.finance.products.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CardViewHolder

internal class PaymentClickHandler(val source: CardViewHolder, val owner: FinanceBinder) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val pos = source.adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            val data =
                owner.items.get(owner.adapter.toBinderPosition(pos)).products.getOrNull(index)
            data?.let {
                owner.onPaymentClick?.invoke(it)
            }
        }
    }

}
