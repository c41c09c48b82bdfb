/*
 * Resolves a clicked row to its product through the holder's live position; unbound holders and a
 * null onItemClick do nothing.
 */
package questionnaire.products

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ProductClickAction(
        private val holder: ProductViewHolder,
        private val adapter: ProductListAdapter
) : (View) -> Unit {
    override fun invoke(p: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.onItemClick?.invoke(adapter.products[position])
        }
    }
}
