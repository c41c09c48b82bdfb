package app.client.mobile.android.stories.authorized.transfers.paymentsby.params

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.charge.model.SearchPaymentsInfoModel
import core.ui.view.utils.attrColor
import core.ui.view.utils.dp
import ru.teltarel.android.beta.R

/** A charge's parameters, a name over its value; a tapped one opens its value in full. */
class ParametersAdapter : RecyclerView.Adapter<ParametersAdapter.Holder>() {

    class Holder(val view: LinearLayout, val name: TextView, val value: TextView) : RecyclerView.ViewHolder(view)

    var onItemClick: (SearchPaymentsInfoModel) -> Unit = {}

    private var items: List<SearchPaymentsInfoModel> = emptyList()

    fun setItems(items: List<SearchPaymentsInfoModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val name = TextView(context).apply { setTextColor(context.attrColor(R.attr.textColorSecondary)) }
        val value = TextView(context).apply { setTextColor(context.attrColor(R.attr.textColorPrimary)) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(context.dp(16), 0, context.dp(16), 0)
            addView(name)
            addView(value)
        }
        return Holder(row, name, value)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.value.text = item.value
        holder.value.maxLines = if (item.isExpanded) Int.MAX_VALUE else 1
        holder.view.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size
}

/** The space between a charge's parameters. */
class ParametersItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.context.dp(12)
    }
}
