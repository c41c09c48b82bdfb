package bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accountselector.styles.StyleHolder
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.finance.model.Saving
import app.ui.util.formatAmount
import base.bank.client.app.stories.main.debit.direct.common.ui.RowHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A document of the direct debit the bank makes: its title, kind and file format. */
data class Document(val title: String, val type: String, val format: String)

private fun Context.px(dp: Int) = (dp * resources.displayMetrics.density).toInt()

private fun rowParams() = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

private fun rows(context: Context, count: Int) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = rowParams()
    repeat(count) { addView(TextView(context)) }
}

private fun RowHolder.text(index: Int) = (row as LinearLayout).getChildAt(index) as TextView

/** A title row, [topDp] below the row above it; hidden while not [visible]. */
class TextBinder(adapter: BinderAdapter, val text: String, visible: Boolean = true, private val topDp: Int = 0) : DataBinder<RowHolder>(adapter) {

    var visible = visible
        set(value) { if (field != value) { field = value; notifyDataChanged() } }

    override fun getItemCount() = if (visible) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = RowHolder(TextView(parent.context).apply {
        layoutParams = rowParams()
        setPadding(0, context.px(topDp), 0, 0)
    })

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        (holder.row as TextView).text = text
    }
}

/** The direct debit's accounts as confirmed: each account's name, number and balance; a tap on one goes to [content]'s onSelect. */
class AccountBinder(
    adapter: BinderAdapter,
    val title: String,
    private val onClick: () -> Unit,
    private val editable: Boolean,
    val accountIdTitle: String,
    private val primary: Boolean,
    private val expanded: Boolean = true
) : DataBinder<RowHolder>(adapter) {

    val content = Content()

    /** The accounts shown, the one selected and what a tap on one does. */
    inner class Content {
        var accounts: List<Saving> = emptyList()
            private set
        var selected: Saving? = null
            private set
        var onSelect: ((Saving) -> Unit)? = null

        fun setAccounts(accounts: List<Saving>) {
            this.accounts = accounts
            notifyDataChanged()
        }

        fun setAccount(account: Saving?) {
            selected = account
            notifyDataChanged()
        }
    }

    override fun getItemCount() = content.accounts.size

    override fun createViewHolder(parent: ViewGroup) = RowHolder(rows(parent.context, 3))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val account = content.accounts[position]
        holder.text(0).text = account.name
        holder.text(1).text = "$accountIdTitle ${account.accountCode}"
        holder.text(2).text = formatAmount(account.amount, account.currency)
        holder.row.isSelected = primary && content.selected?.productId == account.productId
        holder.row.setOnClickListener { if (editable) onClick() else content.onSelect?.invoke(account) }
    }
}

/** The loan's account the debit pays into. */
class TargetAccountBinder(adapter: BinderAdapter, expanded: Boolean) : DataBinder<RowHolder>(adapter) {

    var accountNumber: String? = null
        set(value) { field = value; notifyDataChanged() }
    var accountTitle: String? = null
        set(value) { field = value; notifyDataChanged() }
    var style: StyleHolder? = null
    var expanded = expanded

    override fun getItemCount() = if (accountTitle != null) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = RowHolder(rows(parent.context, 2))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        holder.text(0).text = accountTitle
        holder.text(1).text = accountNumber
        holder.text(1).visibility = if (expanded || accountNumber != null) View.VISIBLE else View.GONE
    }
}

/** The direct debit's documents; a tap opens one. */
class DocumentsBinder(adapter: BinderAdapter) : DataBinder<RowHolder>(adapter) {

    var listener: ((Document) -> Unit)? = null

    private var documents: List<Document> = emptyList()

    fun setDocuments(documents: List<Document>) {
        this.documents = documents
        notifyDataChanged()
    }

    override fun getItemCount() = documents.size

    override fun createViewHolder(parent: ViewGroup) = RowHolder(rows(parent.context, 1))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val document = documents[position]
        holder.text(0).text = document.title
        holder.row.setOnClickListener { listener?.invoke(document) }
    }
}

/** The agreement and the button that confirms it, working only while enabled. */
class ActionsBinder(adapter: BinderAdapter, val buttonText: String, val hint: String) : DataBinder<RowHolder>(adapter) {

    var onContinue: (() -> Unit)? = null

    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            notifyDataChanged()
        }
    }

    override fun getItemCount() = 1

    override fun createViewHolder(parent: ViewGroup) = RowHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = rowParams()
        addView(TextView(context))
        addView(ButtonView(context))
    })

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row as LinearLayout
        (row.getChildAt(0) as TextView).text = hint
        (row.getChildAt(1) as ButtonView).apply {
            setTitle(buttonText)
            isEnabled = enabled
            setOnClickListener { onContinue?.invoke() }
        }
    }
}
