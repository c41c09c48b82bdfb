package mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.items

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.payment.info.InfoListViewHolder

/** One row of the confirmation: [header] above the lines set later. */
abstract class InfoItem(adapter: BinderAdapter, private val header: String?) : DataBinder<InfoListViewHolder>(adapter) {

    protected val lines = arrayOfNulls<String>(2)

    override fun getItemCount() = 1

    override fun createViewHolder(parent: ViewGroup) = InfoListViewHolder.create(parent.context)

    override fun bindViewHolder(holder: InfoListViewHolder, position: Int) {
        holder.componentWithHeader.setHeaderText(header)
        holder.textView.text = lines.filterNotNull().joinToString("\n")
    }

    protected fun setLine(index: Int, text: String?) {
        lines[index] = text
        adapter.notifyBinderChanged(this, 0)
    }
}

/** The account the payment is made from: its name over its number. */
class AccountItem(adapter: BinderAdapter, header: String?) : InfoItem(adapter, header) {
    fun setAccountName(name: String?) = setLine(0, name)
    fun setAccountNumber(number: String?) = setLine(1, number)
}

/** The amount over the commission the bank takes. */
class AmountItem(adapter: BinderAdapter, header: String?) : InfoItem(adapter, header) {
    fun setAmount(amount: String?) = setLine(0, amount)
    fun setTotal(total: String?) = setLine(1, total)
}
