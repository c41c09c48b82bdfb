package app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.autopay.model.AutoPayMinSumPresentationModel
import app.autopay.model.MobileAutoPayProviderDetail
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import com.bumptech.glide.RequestManager
import ru.teltarel.android.beta.R

/** One threshold row: the operator's logo, the sum with its currency, marked when chosen. */
class MinSumRow(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
    val icon = ImageView(parent.context)
    val sum = TextView(parent.context).apply { textSize = 15f }

    init {
        val size = (32 * parent.resources.displayMetrics.density).toInt()
        (itemView as LinearLayout).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            minimumHeight = size + size / 2
            gravity = android.view.Gravity.CENTER_VERTICAL
            addView(icon, LinearLayout.LayoutParams(size, size))
            addView(sum)
        }
    }

    fun bind(item: AutoPayMinSumPresentationModel, onClick: (AutoPayMinSumPresentationModel) -> Unit) {
        sum.text = "${item.sum} ${item.currency}"
        sum.setTypeface(null, if (item.selected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        itemView.isSelected = item.selected
        itemView.setOnClickListener { onClick(item) }
    }
}

/** The operator's fixed thresholds on the create screen; a tap hands the sum to [onSelect]. */
class AutoPayMinSumBinder(adapter: BinderAdapter) : DataBinder<MinSumRow>(adapter) {

    var onSelect: (AutoPayMinSumPresentationModel) -> Unit = {}

    private var items: List<AutoPayMinSumPresentationModel> = emptyList()

    fun update(items: List<AutoPayMinSumPresentationModel>) {
        this.items = items
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = MinSumRow(parent)

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: MinSumRow, position: Int) {
        holder.icon.setImageResource(R.drawable.ic_mobile_vendor_placeholder)
        holder.bind(items[position]) { onSelect(it) }
    }
}

/** The thresholds in the picker sheet, each with the logo of the operator [selected]. */
class AutoPaySumAdapter(private val glide: RequestManager) : RecyclerView.Adapter<MinSumRow>() {

    var onItemClick: (AutoPayMinSumPresentationModel) -> Unit = {}
    var items: List<AutoPayMinSumPresentationModel> = emptyList()
    var selected: MobileAutoPayProviderDetail? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MinSumRow(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MinSumRow, position: Int) {
        glide.load(selected?.imageUrl).placeholder(R.drawable.ic_mobile_vendor_placeholder).into(holder.icon)
        holder.bind(items[position]) { onItemClick(it) }
    }
}
