package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.ModuleMarker
import autopay.model.MobileAutoPay

/** The rows of the autopayment sheet: one per autopayment in [settings], shown by [load]. */
class AutoPayBinder(adapter: BinderAdapter, private val source: ModuleMarker) :
    DataBinder<AutoPayBinder.Holder>(adapter) {

    class Holder(val row: AutoPayRow) : RecyclerView.ViewHolder(row.view)

    var callback: (MobileAutoPay) -> Unit = {}

    var settings: List<MobileAutoPay> = emptyList()

    private var items: List<MobileAutoPay> = emptyList()

    fun load() {
        items = settings
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = Holder(AutoPayRow(parent))

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: Holder, position: Int) {
        val autoPay = items[position]
        holder.row.title.text = autoPay.payName
        holder.row.subtitle.text = autoPay.phoneNumber
        holder.row.view.setOnClickListener { callback(autoPay) }
    }
}
