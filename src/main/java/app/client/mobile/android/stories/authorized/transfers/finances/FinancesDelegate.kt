package app.client.mobile.android.stories.authorized.transfers.finances

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.android.adapters.delegates.DelegateAdapter
import app.theme.text.PrimaryTextStyles
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

/** The accounts a payment may be made from, each its name over its balance; a tapped one is chosen. */
class FinancesDelegate(private val adapter: DelegateAdapter) : DelegateAdapter.Delegate {

    var onItemClick: (FinanceModel) -> Unit = {}

    fun setItems(finances: List<FinanceModel>) {
        adapter.items = finances
    }

    override fun takes(item: Any) = item is FinanceModel

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        TripleTextView(parent.context).apply {
            design = PrimaryTextStyles()
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    ) {}

    override fun bind(holder: RecyclerView.ViewHolder, item: Any) {
        val finance = item as FinanceModel
        (holder.itemView as TripleTextView).apply {
            top = finance.name
            middle = finance.getFormattedFullAmount()
            bottom = null
            setOnClickListener { onItemClick(finance) }
        }
    }
}
