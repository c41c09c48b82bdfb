package app.mobile.client.core.stories.authorized.main.spendlimit.screen

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.StringResources
import app.spendlimit.model.LimitGroup
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitOperationType
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitType
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto
import viewutil.dpToPx

/**
 * The card's limits, a section per kind of operation: its title, then each limit with what is
 * spent of it; a limit tapped goes to [listener].
 */
class SectionBinder(adapter: BinderAdapter, private val source: StringResources) : DataBinder<SectionBinder.Holder>(adapter) {

    class Holder(val view: LinearLayout) : RecyclerView.ViewHolder(view)

    private var groups: List<LimitGroup> = emptyList()
    var listener: ((LimitDto) -> Unit)? = null

    fun submit(groups: List<LimitGroup>) {
        this.groups = groups
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        val view = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = context.dpToPx(16)
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return Holder(view)
    }

    override fun getItemCount() = groups.size

    override fun bindViewHolder(holder: Holder, position: Int) {
        val group = groups[position]
        holder.view.removeAllViews()
        holder.view.addView(text(holder.view, R.style.Rbmk_Title5, title(group.operationType)))
        group.limits.forEach { limit ->
            val row = text(holder.view, R.style.Rbmk_TextRegular, "${period(limit.limitType)}: ${limit.expendedAmount} / ${limit.limitAmount} ${limit.currencyCode}")
            row.setOnClickListener { listener?.invoke(limit) }
            holder.view.addView(row)
        }
    }

    private fun text(parent: ViewGroup, style: Int, value: CharSequence) = TextView(parent.context).apply {
        TextViewCompat.setTextAppearance(this, style)
        gravity = Gravity.START
        text = value
        val padding = context.dpToPx(8)
        setPadding(0, padding, 0, padding)
    }

    private fun title(type: CardLimitOperationType) = when (type) {
        CardLimitOperationType.CASH_WITHDRAWAL -> source.cashWithdrawTitle
        CardLimitOperationType.ONLINE_SHOPPING -> source.onlineShoppingTitle
        CardLimitOperationType.CARD_TRANSFER -> source.cardTransferTitle
        CardLimitOperationType.ALL_TRANSACTIONS -> source.allTransactionsTitle
    }

    private fun period(type: CardLimitType) = when (type) {
        CardLimitType.DAILY -> source.dailyTitle
        CardLimitType.MONTHLY -> source.monthlyTitle
    }
}
