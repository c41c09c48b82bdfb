package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.changeaccount.domain.model.CardFinance
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.formatAmount
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R

/** The accounts a card may move to, the card's own account marked; a tap picks one. */
class AccountsBinder(adapter: BinderAdapter) : DataBinder<AccountsBinder.Holder>(adapter) {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var accounts: List<CardFinance> = emptyList()
    private var current: String? = null

    /** Told the picked account's code, name, balance, currency and branch. */
    var onAccountSelected: ((String, String, String, String, String) -> Unit)? = null

    fun bind(accounts: List<CardFinance>) {
        this.accounts = accounts
        notifyDataChanged()
    }

    fun bind(accountCode: String) {
        current = accountCode
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = Holder(TextView(parent.context).apply {
        TextViewCompat.setTextAppearance(this, R.style.Rbmk_TextRegular)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = context.dip(12)
        setPadding(0, padding, 0, padding)
    })

    override fun getItemCount() = accounts.size

    override fun bindViewHolder(holder: Holder, position: Int) {
        val account = accounts[position]
        val mark = if (account.accountCode == current) "✓ " else ""
        holder.view.text = "$mark${account.name}\n${formatAmount(account.balance, account.currency)}"
        holder.view.setOnClickListener {
            onAccountSelected?.invoke(account.accountCode, account.name, account.balance.toPlainString(), account.currency, account.branch)
        }
    }
}
