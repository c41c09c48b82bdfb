package fenletix.screen.binder

import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import fenletix.screen.model.TermRangeModel
import fenletix.screen.model.ThresholdModel
import org.jetbrains.anko.dip

/** A row of the settings lists: one line of text, bold while selected. */
internal class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun row(parent: ViewGroup) = RowHolder(TextView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(dip(16), dip(12), dip(16), dip(12))
})

/** The sum bands ("ОТ 10 000 ₽ ДО 100 000 ₽"); a tapped one is handed to [onSelected]. */
internal class AmountBinder(adapter: BinderAdapter) : DataBinder<RowHolder>(adapter) {

    private var items: List<ThresholdModel> = emptyList()
    var selected: ThresholdModel? = null
    var onSelected: ((ThresholdModel) -> Unit)? = null

    fun setItems(items: List<ThresholdModel>) {
        this.items = items
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = row(parent)

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.description
        holder.text.setTypeface(null, if (item == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener { onSelected?.invoke(item) }
    }
}

/** The terms of the chosen band with their rates; a tapped one is handed to [onRangeChanged]. */
internal class RangeBinder(adapter: BinderAdapter) : DataBinder<RowHolder>(adapter) {

    private var items: List<TermRangeModel> = emptyList()
    var selected: TermRangeModel? = null
    var onRangeChanged: ((TermRangeModel) -> Unit)? = null

    fun setItems(items: List<TermRangeModel>) {
        this.items = items
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = row(parent)

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.description}  ${item.rateDescription}"
        holder.text.setTypeface(null, if (item == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener { onRangeChanged?.invoke(item) }
    }
}

/** Space between the sum bands. */
internal class AmountItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = view.dip(4)
    }
}

/** Space between the terms. */
internal class TermsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = view.dip(8)
    }
}
