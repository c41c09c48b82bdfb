package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import com.facebook.shimmer.ShimmerFrameLayout

/** Shimmering placeholder rows shown while the autopayments load. */
class AutoPayListShimmerBinder(adapter: BinderAdapter) : DataBinder<AutoPayListShimmerBinder.Holder>(adapter) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var visible = false

    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        val row = AutoPayRow(parent)
        row.icon.setBackgroundResource(ru.teltarel.android.beta.R.drawable.ic_mobile_vendor_placeholder)
        return Holder(ShimmerFrameLayout(parent.context).apply {
            layoutParams = row.view.layoutParams
            addView(row.view)
            startShimmer()
        })
    }

    override fun getItemCount() = if (visible) 3 else 0

    override fun bindViewHolder(holder: Holder, position: Int) = Unit
}
