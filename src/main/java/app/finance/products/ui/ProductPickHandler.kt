/*
 * Turns a click on a card row into onProductPick with that row's whole item.
 */
package app.finance.products.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CardViewHolder

internal class ProductPickHandler(val source: CardViewHolder, val owner: FinanceBinder) : (View) -> Unit {
    override fun invoke(view: View) {
        // A holder at NO_POSITION, such as one being removed, produces no callback.
        val pos = source.adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            val position = owner.adapter.toBinderPosition(pos)
            owner.onProductPick?.invoke(owner.items.get(position))
        }
    }
}
