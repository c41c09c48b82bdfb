package app.finance.navigation.state

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.finance.products.ui.model.LinkItem
import app.ui.util.formatAmount

/** The account a credit is repaid from, under the credit on its page; a press gives the account's id to [onItemClick]. */
class RepaymentBinder(adapter: BinderAdapter) : DataBinder<RepaymentBinder.Holder>(adapter) {

    class Holder(row: LinearLayout, val description: TextView, val balance: TextView) : RecyclerView.ViewHolder(row)

    var onItemClick: ((String) -> Unit)? = null

    private var items: List<LinkItem> = emptyList()

    fun setItems(items: List<LinkItem>) {
        this.items = items
        notifyDataChanged()
    }

    override fun getItemCount() = items.size

    override fun createViewHolder(parent: ViewGroup): Holder {
        val context = parent.context
        val description = TextView(context)
        val balance = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(description)
            addView(balance)
        }
        val holder = Holder(row, description, balance)
        row.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) items[adapter.toBinderPosition(position)].id?.let { onItemClick?.invoke(it) }
        }
        return holder
    }

    override fun bindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.description.text = item.description
        holder.balance.text = formatAmount(item.balance, item.currency)
        holder.description.setTextColor(item.colorHolder.textColor)
        holder.balance.setTextColor(item.colorHolder.textColor)
    }
}
