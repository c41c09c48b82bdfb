/*
 * Binds one payment row: a button whose title can change and, under it, a fixed caption given at
 * construction. Clicks on the button go to a callback the caller sets.
 */
package app.payment.info

import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.threading.checkMainThread

internal class PayInfoItem(
    adapter: BinderAdapter,
    private val payInfo: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    private var title: String? = null
    var onButtonClick: (() -> Unit)? = null

    override fun getItemCount(): Int = 1

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PayInfoViewHolder.create(parent.context)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PayInfoViewHolder) {
            payButton.title = title
            // The qualifier is needed because the holder's own payInfo text view shadows this
            // class's string field.
            payInfo.text = this@PayInfoItem.payInfo
            // The listener reads onButtonClick at click time, so a callback set after binding
            // takes effect without a rebind.
            payButton.setOnClickListener { onButtonClick?.invoke() }
        }
    }

    fun setTitle(title: String?) {
        checkMainThread()
        this.title = title
        adapter.notifyBinderChanged(this, 0)
    }

}
