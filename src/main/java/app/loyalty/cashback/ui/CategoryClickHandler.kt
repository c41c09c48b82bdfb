/*
 * Resolves a click on a category row to its Category and hands it to the adapter's optional
 * callback.
 */
package app.loyalty.cashback.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CategoryClickHandler(
    private val adapter: CategoriesAdapter,
    private val holder: ViewCache
) : (View) -> Unit {

    override fun invoke(view: View) {
        val position = holder.bindingAdapterPosition
        // An unbound holder reports NO_POSITION and the click is ignored. Otherwise the global
        // position is mapped to this binder's index.
        if (position != RecyclerView.NO_POSITION) {
            val index = adapter.adapter.getBinderPosition(position)
            adapter.onCategoryClick?.invoke(adapter.categories[index])
        }
    }
}
