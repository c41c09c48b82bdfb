/*
 * Binds a single comment row that shows a fixed title, given at construction, and a body text that
 * can be changed later.
 */
package app.payment.info

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.threading.checkMainThread

internal class HeaderItem(
    adapter: BinderAdapter,
    private val header: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    private var text: String? = null

    override fun getItemCount(): Int = 1

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CommentViewHolder.create(parent.context)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CommentViewHolder) {
            purpose.title = header
            purpose.text = text
        }
    }

    /**
     * Must run on the main thread. It replaces the body text, not the title, and asks the adapter
     * to rebind position 0, the only row. A null text is passed to the view as it is.
     */
    fun setHeader(text: String?) {
        checkMainThread()
        this.text = text
        adapter.notifyBinderChanged(this, 0)
    }

}
