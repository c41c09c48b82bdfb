package mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.fenbevik.common.domain.model.FenbeVikItem
import app.fenbevik.common.state.DictData
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** The dictionary sheet's views: its title, the filter field and the entries' list. */
class ComponentsFactory(val root: LinearLayout, val title: TextView, val filterField: InputView, val recycler: RecyclerView)

object ComponentsBuilder {
    fun build(context: Context): ComponentsFactory {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).also { root.addView(it) }
        val filter = (LayoutInflater.from(context).inflate(R.layout.input_view, root, false) as InputView).also { root.addView(it) }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }.also { root.addView(it) }
        return ComponentsFactory(root, title, filter, list)
    }
}

/** The entries the sheet refreshes its rows with. */
class DictPayload(val items: List<FenbeVikItem>?)

/** The dictionary's entries as rows: code and meaning; the chosen one marked, a tapped one handed to [onItemClick]. */
class DictionaryBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var dictData: DictData? = null
    var onItemClick: ((FenbeVikItem) -> Unit)? = null
    private var shown: List<FenbeVikItem> = emptyList()

    /** Shows the entries whose code or meaning holds [filter]; all of them for none. */
    fun filterItems(filter: String?) {
        val items = dictData?.items.orEmpty()
        val before = shown.size
        shown = if (filter.isNullOrEmpty()) items else items.filter { it.title?.contains(filter) == true || it.subtitle?.contains(filter) == true }
        adapter.removeRange(this, 0, before)
        adapter.insertRange(this, 0, shown.size)
    }

    override fun getItemCount() = shown.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = shown[position]
        (holder.itemView as TextView).apply {
            text = listOfNotNull(item.title, item.subtitle).joinToString(" — ")
            isSelected = item == dictData?.selected
            setOnClickListener { onItemClick?.invoke(item) }
        }
    }
}
