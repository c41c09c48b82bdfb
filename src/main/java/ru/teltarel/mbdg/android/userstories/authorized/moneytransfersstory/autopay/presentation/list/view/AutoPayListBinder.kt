package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import autopay.model.MobileAutoPay
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/** The rows of the autopayment list: the operator's logo, the autopayment's name and its phone. */
class AutoPayListBinder(
    private val glide: RequestManager,
    private val requestOptions: RequestOptions,
    adapter: BinderAdapter
) : DataBinder<AutoPayListBinder.Holder>(adapter) {

    class Holder(val row: AutoPayRow) : RecyclerView.ViewHolder(row.view)

    var callback: (MobileAutoPay) -> Unit = {}

    private var items: List<MobileAutoPay> = emptyList()

    fun setItems(items: List<MobileAutoPay>) {
        this.items = items
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = Holder(AutoPayRow(parent))

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: Holder, position: Int) {
        val autoPay = items[position]
        holder.row.title.text = autoPay.payName
        holder.row.subtitle.text = autoPay.phoneNumber
        glide.load(autoPay.imageUrl).apply(requestOptions).into(holder.row.icon)
        holder.row.view.setOnClickListener { callback(autoPay) }
    }
}

/** One row: an icon, then a title over a subtitle. */
class AutoPayRow(parent: ViewGroup) {
    val icon = ImageView(parent.context)
    val title = TextView(parent.context)
    val subtitle = TextView(parent.context)
    val view = LinearLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(icon, LinearLayout.LayoutParams(padding * 2, padding * 2))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, 0, 0)
            addView(title)
            addView(subtitle)
        })
    }
}
