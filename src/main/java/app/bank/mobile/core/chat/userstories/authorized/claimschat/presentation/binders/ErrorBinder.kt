package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.config.ScreenSource

/** The row that tells why the chat could not be loaded, with a button that calls [onRetry]. */
class ErrorBinder(adapter: BinderAdapter, private val source: ScreenSource) : ToggleBinder(adapter) {

    var message: String? = null
    var onRetry: () -> Unit = {}

    override fun createView(parent: ViewGroup) = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context))
        addView(TextView(context).apply {
            text = source.repeatText
            setOnClickListener { onRetry() }
        })
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder.itemView as ViewGroup).getChildAt(0) as TextView).text = message
    }
}
