package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder

/** One row of the claim's chat that is shown while [visible]: the loader, the error or the closed-claim footer. */
abstract class ToggleBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var visible = false
        set(value) {
            if (field == value) return
            field = value
            if (value) adapter.insertRange(this, 0, 1) else adapter.removeRange(this, 0, 1)
        }

    abstract fun createView(parent: ViewGroup): View

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(createView(parent)) {}

    override fun getItemCount() = if (visible) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
