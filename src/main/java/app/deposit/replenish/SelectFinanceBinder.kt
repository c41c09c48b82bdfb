package app.deposit.replenish

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.formatAmount
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** The accounts a top-up may come from, one row each (name and balance); the chosen one is marked. */
class SelectFinanceBinder(adapter: BinderAdapter) : DataBinder<SelectFinanceBinder.Holder>(adapter) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<FinanceNewModel> = emptyList()
    var selectedId: String? = null
    var onItemClick: ((FinanceNewModel) -> Unit)? = null

    fun setItems(items: List<FinanceNewModel>) {
        this.items = items
    }

    fun refresh() = notifyDataChanged()

    override fun createViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        holder.text.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(items[adapter.toBinderPosition(position)])
        }
        return holder
    }

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.name}\n${formatAmount(item.balance, item.currency)}"
        holder.text.isSelected = item.productId == selectedId
    }
}
