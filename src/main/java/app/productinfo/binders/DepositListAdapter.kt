package app.productinfo.binders

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.extensions.toCurrencySymbol
import org.jetbrains.anko.dip

/** The other currencies deposits are offered in, as chips; a tapped one is handed to [depositClickListener]. */
class DepositListAdapter : RecyclerView.Adapter<DepositListAdapter.CurrencyHolder>() {

    private var items: List<String> = emptyList()
    var depositClickListener: ((String) -> Unit)? = null

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CurrencyHolder(TextView(parent.context).apply {
        setPadding(dip(16), dip(8), dip(16), dip(8))
    })

    override fun onBindViewHolder(holder: CurrencyHolder, position: Int) {
        val currency = items[position]
        holder.view.text = currency.toCurrencySymbol()
        holder.view.setOnClickListener { depositClickListener?.invoke(currency) }
    }

    class CurrencyHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
