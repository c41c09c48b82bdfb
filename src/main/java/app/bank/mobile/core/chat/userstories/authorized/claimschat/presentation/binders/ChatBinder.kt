package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import claims.chat.model.ClaimsChatItemDate
import claims.chat.model.ClaimsChatItemFile
import claims.chat.model.ClaimsChatItemMessage
import claims.chat.page.item.ChatItem

/**
 * The claim chat's rows from its paged list: days' headers in the middle, the operator's messages
 * and files on the left, the client's on the right. Binding a row near the top asks for the older
 * page; tapping a file calls [onRetry] with it.
 */
class ChatBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onRetry: (ClaimsChatItemFile) -> Unit = {}

    private var list: PagedList<ChatItem>? = null

    private val callback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = adapter.changeRange(this@ChatBinder, position, count)
        override fun onInserted(position: Int, count: Int) = adapter.insertRange(this@ChatBinder, position, count)
        override fun onRemoved(position: Int, count: Int) = adapter.removeRange(this@ChatBinder, position, count)
    }

    fun submitList(list: PagedList<ChatItem>) {
        this.list?.removeWeakCallback(callback)
        this.list = list
        list.addWeakCallback(callback)
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }) {}

    override fun getItemCount() = list?.size ?: 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = list ?: return
        list.loadAround(position)
        val view = holder.itemView as TextView
        view.setOnClickListener(null)
        when (val item = list[position]) {
            is ClaimsChatItemDate -> {
                view.gravity = Gravity.CENTER
                view.text = item.date
            }
            is ClaimsChatItemMessage -> {
                view.gravity = if (item.isOperator) Gravity.START else Gravity.END
                view.text = "${item.messageText.orEmpty()}\n${item.formattedDate}"
            }
            is ClaimsChatItemFile -> {
                view.gravity = if (item.isOperator) Gravity.START else Gravity.END
                view.text = "${item.fileName}\n${item.fileDescription}"
                view.setOnClickListener { onRetry(item) }
            }
        }
    }
}
