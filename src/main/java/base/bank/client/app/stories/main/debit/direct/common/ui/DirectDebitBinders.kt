package base.bank.client.app.stories.main.debit.direct.common.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.finance.model.Saving
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.items.FinanceItem
import app.ui.util.formatAmount
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.theme.colors.ColorScheme
import viewutil.resolveColor

/** One row of a direct debit screen's list: a view the binder fills. */
class RowHolder(val row: View) : RecyclerView.ViewHolder(row)

private fun Context.px(dp: Int) = (dp * resources.displayMetrics.density).toInt()

private fun rowParams() = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

private fun vertical(context: Context, vararg views: View) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = rowParams()
    views.forEach { addView(it) }
}

/** A binder of a single row that may be hidden: a hidden row counts as none. */
abstract class SingleRowBinder(adapter: BinderAdapter, visible: Boolean = true) : DataBinder<RowHolder>(adapter) {

    private var visible = visible

    override fun getItemCount() = if (visible) 1 else 0

    fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible
            notifyDataChanged()
        }
    }
}

/** A section's title; [bold] titles head a list, the others are plain text. */
class TextBinder(adapter: BinderAdapter, val text: String, private val bold: Boolean = true, visibility: Int = View.VISIBLE) :
    SingleRowBinder(adapter, visibility == View.VISIBLE) {

    override fun createViewHolder(parent: ViewGroup) = RowHolder(TextView(parent.context).apply { layoutParams = rowParams() })

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        (holder.row as TextView).text = text
        holder.row.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}

/**
 * A list of accounts: the clickable one chooses the primary account (its hint row asks for one while
 * there is none), the other checks the accounts the debit may also take from.
 */
class AccountsBinder(
    adapter: BinderAdapter,
    val title: String,
    private val onClick: () -> Unit,
    private val showHint: Boolean,
    val hintContent: String,
    val isClickable: Boolean
) : DataBinder<RowHolder>(adapter) {

    val accountsAdapter = AccountsAdapter()

    /** The binder's accounts, the one selected and the row callbacks. */
    inner class AccountsAdapter {
        var accounts: List<Saving> = emptyList()
            private set
        var selected: Saving? = null
            private set
        var hasSeveralAccounts = false
        var onAccountClick: ((Saving) -> Unit)? = null
        var onAccountRemove: ((Saving) -> Unit)? = null
        var onAccountEdit: ((Saving) -> Unit)? = null
        var onAccountCheck: ((Saving) -> Unit)? = null
        internal val checked = mutableSetOf<String>()

        fun setAccounts(accounts: List<Saving>) {
            this.accounts = accounts
        }

        fun setAccount(account: Saving?) {
            selected = account
            notifyDataSetChanged()
        }

        fun notifyDataSetChanged() = notifyDataChanged()
    }

    private val hintShown get() = showHint && isClickable && accountsAdapter.accounts.isEmpty()

    override fun getItemCount() = if (hintShown) 1 else accountsAdapter.accounts.size

    override fun createViewHolder(parent: ViewGroup): RowHolder {
        val context = parent.context
        return RowHolder(
            if (isClickable) vertical(context, TextView(context), TextView(context), TextView(context))
            else CheckBox(context).apply { layoutParams = rowParams() }
        )
    }

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        if (hintShown) {
            val row = holder.row as LinearLayout
            (row.getChildAt(0) as TextView).text = hintContent
            (row.getChildAt(1) as TextView).text = null
            row.getChildAt(2).visibility = View.GONE
            row.setOnClickListener { onClick() }
            return
        }
        val account = accountsAdapter.accounts[position]
        val text = "${account.name} ${formatAmount(account.amount, account.currency)}"
        if (isClickable) {
            val row = holder.row as LinearLayout
            (row.getChildAt(0) as TextView).text = text
            (row.getChildAt(1) as TextView).text = account.accountCode
            (row.getChildAt(2) as TextView).apply {
                visibility = View.VISIBLE
                this.text = "✕"
                setOnClickListener { accountsAdapter.onAccountRemove?.invoke(account) }
            }
            row.isSelected = accountsAdapter.selected?.productId == account.productId
            row.setOnClickListener { accountsAdapter.onAccountClick?.invoke(account) }
            row.setOnLongClickListener { accountsAdapter.onAccountEdit?.invoke(account); true }
        } else {
            (holder.row as CheckBox).apply {
                setOnCheckedChangeListener(null)
                this.text = text
                isChecked = account.productId in accountsAdapter.checked
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) accountsAdapter.checked += account.productId else accountsAdapter.checked -= account.productId
                    accountsAdapter.onAccountCheck?.invoke(account)
                }
            }
        }
    }
}

/** What the other accounts are for; a tap closes it (the toolbar's info then tells it). */
class DescriptionBinder(adapter: BinderAdapter, val title: String, val description: String) : SingleRowBinder(adapter) {

    var onClick: (() -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup) = RowHolder(vertical(parent.context, TextView(parent.context), TextView(parent.context)))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row as LinearLayout
        (row.getChildAt(0) as TextView).text = title
        (row.getChildAt(1) as TextView).text = description
        row.setOnClickListener { onClick?.invoke() }
    }
}

/** A warning with its icon. */
class ErrorBinder(adapter: BinderAdapter, val text: String, private val icon: Drawable?, visible: Boolean) : SingleRowBinder(adapter, visible) {

    override fun createViewHolder(parent: ViewGroup) = RowHolder(TextView(parent.context).apply { layoutParams = rowParams() })

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        (holder.row as TextView).apply {
            text = this@ErrorBinder.text
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }
}

/** A button row, in the list only while [isShown]. */
class ButtonBinder(adapter: BinderAdapter, private var text: String) : DataBinder<RowHolder>(adapter) {

    var onClick: (() -> Unit)? = null

    var isShown = false

    fun setText(text: String) {
        this.text = text
        if (isShown) adapter.changeRange(this, 0, 1)
    }

    override fun getItemCount() = if (isShown) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = RowHolder(ButtonView(parent.context).apply { layoutParams = rowParams() })

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        (holder.row as ButtonView).apply {
            setTitle(text)
            setOnClickListener { onClick?.invoke() }
        }
    }
}

/** The account the debit pays into: its name over its number, in the given [design]. */
class TargetAccountBinder(adapter: BinderAdapter, private val expanded: Boolean) : DataBinder<RowHolder>(adapter) {

    var title: String? = null
        set(value) { field = value; notifyDataChanged() }
    var subtitle: String? = null
        set(value) { field = value; notifyDataChanged() }
    var design: ColorScheme? = null
    var enabled = true

    override fun getItemCount() = if (title != null) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = RowHolder(vertical(parent.context, TextView(parent.context), TextView(parent.context)))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row as LinearLayout
        val titleView = row.getChildAt(0) as TextView
        val subtitleView = row.getChildAt(1) as TextView
        titleView.text = title
        subtitleView.text = subtitle
        subtitleView.visibility = if (expanded || subtitle != null) View.VISIBLE else View.GONE
        design?.let {
            titleView.setTextColor(resolveColor(row.context, it.primaryTextColor()))
            subtitleView.setTextColor(resolveColor(row.context, it.secondaryTextColor()))
        }
        row.isEnabled = enabled
    }
}

/** The loans the debit repays, each with its next payment. */
class CreditsBinder(private val showPayments: Boolean, adapter: BinderAdapter, private val divided: Boolean) : DataBinder<RowHolder>(adapter) {

    private var credits: List<CreditItem> = emptyList()

    fun setCredits(credits: List<CreditItem>) {
        this.credits = credits
        notifyDataChanged()
    }

    override fun getItemCount() = credits.size

    override fun createViewHolder(parent: ViewGroup) = RowHolder(vertical(parent.context, TextView(parent.context), TextView(parent.context)))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row as LinearLayout
        (row.getChildAt(0) as TextView).text = credits[position].name
        (row.getChildAt(1) as TextView).apply {
            text = credits[position].payment
            visibility = if (showPayments) View.VISIBLE else View.GONE
        }
        if (divided) row.setPadding(0, 0, 0, row.context.px(8))
    }
}

/** Blank room of [top] and [bottom] pixels. */
class SpacingBinder(adapter: BinderAdapter, private val top: Int, private val bottom: Int) : SingleRowBinder(adapter) {

    override fun createViewHolder(parent: ViewGroup) = RowHolder(View(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, top + bottom)
    })

    override fun bindViewHolder(holder: RowHolder, position: Int) = Unit
}

/** A header over a text (the payments' sum), or over a progress while it is not known; a tap opens the details. */
class TextWithHeaderBinder(adapter: BinderAdapter, val header: String) : SingleRowBinder(adapter) {

    var onClick: (() -> Unit)? = null

    var text: String = ""
        set(value) { field = value; notifyDataChanged() }

    var showProgress = false
        set(value) { field = value; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = RowHolder(vertical(parent.context, TextView(parent.context), TextView(parent.context)))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row as LinearLayout
        (row.getChildAt(0) as TextView).text = header
        (row.getChildAt(1) as TextView).text = if (showProgress) "…" else text
        row.setOnClickListener { onClick?.invoke() }
    }
}

/** The screen's button and the consent under it; the button works only while active. */
class ActionsBinder(adapter: BinderAdapter, val buttonText: String, val hint: String, private val marginDp: Int) : SingleRowBinder(adapter) {

    var onClick: (() -> Unit)? = null

    private var active = false

    fun setActive(active: Boolean) {
        if (this.active != active) {
            this.active = active
            notifyDataChanged()
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        RowHolder(vertical(parent.context, ButtonView(parent.context), TextView(parent.context)).apply {
            setPadding(0, context.px(marginDp), 0, context.px(marginDp))
        })

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row as LinearLayout
        (row.getChildAt(0) as ButtonView).apply {
            setTitle(buttonText)
            isEnabled = active
            setOnClickListener { onClick?.invoke() }
        }
        (row.getChildAt(1) as TextView).text = hint
    }
}

/** The accounts a direct debit takes from, as its deletion shows them: the title, then each account's name, number and balance. */
class AccountsDirectDebitBinder(adapter: BinderAdapter, val title: String, val accountNumberText: String, private val selectable: Boolean) :
    DataBinder<RowHolder>(adapter) {

    val content = Content()

    inner class Content {
        var items: List<FinanceItem> = emptyList()
            private set

        fun setItems(items: List<FinanceItem>) {
            this.items = items
            notifyDataChanged()
        }
    }

    override fun getItemCount() = content.items.size

    override fun createViewHolder(parent: ViewGroup) =
        RowHolder(vertical(parent.context, TextView(parent.context), TextView(parent.context), TextView(parent.context)))

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val item = content.items[position]
        val row = holder.row as LinearLayout
        (row.getChildAt(0) as TextView).text = item.title
        (row.getChildAt(1) as TextView).text = "$accountNumberText ${item.description}"
        (row.getChildAt(2) as TextView).text = item.amountText
        row.isClickable = selectable
    }
}

/** Keeps the rows 16 dp from the screen's sides. */
class DirectDebitItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val side = view.context.px(16)
        outRect.set(side, 0, side, 0)
    }
}
