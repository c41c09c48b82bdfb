package app.productinfo.binders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.history.details.adapter.createHistoryHeader

/**
 * A product page's history title row with its search button (the row that the sticky header
 * follows); a press on the search goes to [onHeaderClick].
 */
class HeaderBinder(adapter: BinderAdapter, private val title: CharSequence?) : DataBinder<StickyHeaderHolder>(adapter) {

    var onHeaderClick: (() -> Unit)? = null

    override fun getItemCount() = 1

    override fun createViewHolder(parent: ViewGroup): StickyHeaderHolder {
        val header = parent.context.createHistoryHeader()
        header.title.text = title
        header.image.setOnClickListener { onHeaderClick?.invoke() }
        header.view.layoutParams = RecyclerView.LayoutParams(header.view.layoutParams)
        return StickyHeaderHolder(header.view)
    }

    override fun bindViewHolder(holder: StickyHeaderHolder, position: Int) = Unit
}
