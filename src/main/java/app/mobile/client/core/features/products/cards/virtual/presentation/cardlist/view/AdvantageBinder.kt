package app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.products.cards.virtualcard.order.domain.model.OrderItem
import ru.teltarel.android.beta.R

/** The advantages of [item], one row each. */
class AdvantageBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var item: OrderItem? = null
        set(value) {
            field = value
            notifyDataChanged()
        }

    override fun createViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply { TextViewCompat.setTextAppearance(this, R.style.Rbmk_TextRegular) }
    ) {}

    override fun getItemCount() = item?.options?.size ?: 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = item?.options?.get(position)?.title
    }
}
