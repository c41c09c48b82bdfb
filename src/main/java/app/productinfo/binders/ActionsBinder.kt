package app.productinfo.binders

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.source.model.ButtonParams
import ru.teltarel.android.beta.R
import viewutil.themeColor

/**
 * A row of action buttons under a product or an operation, [contentPadding] px from the sides; a click
 * goes to [onActionClick]. No row while there are no actions.
 */
class ActionsBinder(adapter: BinderAdapter, private val contentPadding: Int) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onActionClick: ((ButtonParams) -> Unit)? = null

    private var items: List<ButtonParams> = emptyList()

    fun setItems(items: List<ButtonParams>) {
        this.items = items
        notifyDataChanged()
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else 1

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(contentPadding, 0, contentPadding, 0)
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        for (button in items) {
            row.addView(TextView(row.context).apply {
                text = button.resolveText(context)
                isEnabled = button.available
                setTextColor(context.themeColor(R.attr.textColorPrimary))
                setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
                setOnClickListener { onActionClick?.invoke(button) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
