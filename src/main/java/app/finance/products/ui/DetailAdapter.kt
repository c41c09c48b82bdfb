/*
 * Shows a list of DetailDataModel pairs as TitleDescriptionView rows, with the name as title and
 * the value as description. Views are built in code with a white text palette applied once at
 * creation. Rows have no click handling, and setItems diffs, swaps and dispatches list changes.
 */
package app.finance.products.ui

import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.DiffUtil.calculateDiff
import androidx.recyclerview.widget.RecyclerView
import app.melroto.textpalette.WhiteTextPalette
import app.common.binder.DataBinder
import app.common.binder.ListBinderAdapter
import viewutil.diff
import app.details.model.DetailDataModel
import app.finance.mapping.PaymentCardMapper
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView
import lib.ui.kit.widget.binding.setDesign

class DetailAdapter(adapter: ListBinderAdapter) : DataBinder<TitleDescriptionViewHolder>(adapter) {
    /**
     * Private, so setItems is its only writer.
     */
    private var items: List<DetailDataModel> = emptyList()

    override fun createViewHolder(parent: ViewGroup): TitleDescriptionViewHolder {
        val context = parent.context
        val view = TitleDescriptionView(context).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The palette is applied only here, so every bound row keeps it.
            it.setDesign(WhiteTextPalette())
            // hand the view to an Anko context built on the parent's context
            val manager: ViewManager = AnkoContextImpl(context, context, false)
            if (manager is ViewGroup) {
                manager.addView(it)
            } else {
                manager.addView(it, null)
            }
        }.run {
            TitleDescriptionViewHolder(this)
        }
        return view
    }

    override fun bindViewHolder(holder: TitleDescriptionViewHolder, position: Int) {
        val model = items[position]
        val key = model.name
        val value = model.value
        holder.view.title = key
        holder.view.description = value
    }

    fun setItems(items: List<DetailDataModel>) {
        // Unlike the credit and deposit adapters, this one calls no beginUpdate before the diff;
        // the diff still uses the old list before it is replaced.
        val diff = calculateDiff(diff(this.items, items))
        this.items = items
        PaymentCardMapper.run { diff.dispatchUpdates(this@DetailAdapter) }
    }

    override fun getItemCount(): Int = items.size
}
