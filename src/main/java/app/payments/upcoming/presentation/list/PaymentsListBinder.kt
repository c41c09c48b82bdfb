/*
 * Provides the payment rows of the list. Each model is bound into an UpcomingPaymentHolder with an
 * icon chosen by finance type, plus the date, amount and title. setItems replaces the list and
 * reports to the adapter only the differences from the previous list.
 */
package app.payments.upcoming.presentation.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.cards.mapping.DrawableUtils
import app.core.utils.ViewUtils
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.creditIcon as getCreditIconRes
import viewutil.inflateDetached

internal class PaymentsListBinder(
    adapter: BinderAdapter
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    private var items = emptyList<app.payments.upcoming.domain.model.UpcomingPaymentModel>()

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateDetached(R.layout.upcoming_payment_item)
        return UpcomingPaymentHolder(
            view = view,
            icon = view.findViewById(R.id.iconView),
            paymentDate = view.findViewById(R.id.paymentDateId),
            amount = view.findViewById(R.id.amountViewId),
            title = view.findViewById(R.id.nameCreditId),
            status = view.findViewById(R.id.statusId)
        )
    }

    /**
     * position indexes items directly, so it must be below getItemCount.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentHolder = holder as UpcomingPaymentHolder
        val model = items[position]
        paymentHolder.icon.setImageDrawable(DrawableUtils.getDrawable(context = (paymentHolder.itemView.context), id = model.financeType.getCreditIconRes()))
        paymentHolder.paymentDate.text = model.paymentDate
        paymentHolder.amount.text = model.amount
        paymentHolder.title.text = model.title
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The diff is computed against the old list before items is replaced, so the dispatched
     * updates lead from old to new. Reversing the order would compare the new list with itself and
     * report no change.
     */
    fun setItems(value: List<app.payments.upcoming.domain.model.UpcomingPaymentModel>) {
        val diffResult = DiffUtil.calculateDiff(ViewUtils.diff(items, value))
        items = value
        ViewUtils.dispatchUpdates(diffResult, this)
    }
}
