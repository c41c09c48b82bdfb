package app.mobile.shared.core.features.authorized.claims.freeform.adapters

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.claims.issue.ClaimsCreateIssueAddress
import app.claims.model.ClaimsDeliveryTypeModel

/** A row of a sheet's list: one line of text. */
class SheetRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun row(parent: ViewGroup) = SheetRowHolder(TextView(parent.context).apply {
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
})

/** The delivery addresses to pick from; a tap hands the address to [onItemClick]. */
class AttachmentAdapter : RecyclerView.Adapter<SheetRowHolder>() {
    var onItemClick: ((ClaimsCreateIssueAddress) -> Unit)? = null
    var items: List<ClaimsCreateIssueAddress> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = row(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SheetRowHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.value
        holder.text.setOnClickListener { onItemClick?.invoke(item) }
    }
}

/** The delivery types to pick from, the [selected] one checked; a tap hands the type to [onItemClick]. */
class AttachmentPickerAdapter : RecyclerView.Adapter<SheetRowHolder>() {
    var onItemClick: ((ClaimsDeliveryTypeModel) -> Unit)? = null
    var selected: String? = null
    var items: List<ClaimsDeliveryTypeModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = row(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SheetRowHolder, position: Int) {
        val item = items[position]
        holder.text.text = if (item.code == selected) "✓ ${item.name}" else item.name
        holder.text.setOnClickListener { onItemClick?.invoke(item) }
    }
}

/** [dp] of space under each row but the last. */
open class SpaceDecoration(private val dp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        outRect.bottom = if (last) 0 else (dp * view.resources.displayMetrics.density).toInt()
    }
}

/** The space between the attached files. */
class AttachmentItemDecoration : SpaceDecoration(8)

/** The space between a sheet's rows. */
class SheetItemDecoration : SpaceDecoration(4)
