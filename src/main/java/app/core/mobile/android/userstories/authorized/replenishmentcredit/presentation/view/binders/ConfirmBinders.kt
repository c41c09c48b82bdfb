package app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.binders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.model.ConfirmField
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.dp
import java.math.BigDecimal

/** A row of two lines: a caption over its value. */
private fun rowHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val padding = parent.context.dp(16)
    val row = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(TextView(context))
        addView(TextView(context))
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    return object : RecyclerView.ViewHolder(row) {}
}

private fun RecyclerView.ViewHolder.bindRow(caption: CharSequence?, value: CharSequence?) {
    val row = itemView as ViewGroup
    (row.getChildAt(0) as TextView).text = caption
    (row.getChildAt(1) as TextView).text = value
}

/** The account the top-up is paid from, under [label]; [accountText] is the line shown under its name. */
class AccountBinder(adapter: BinderAdapter, private val label: String) : DataBinder<RecyclerView.ViewHolder>(adapter) {
    private var account: FinanceModel? = null
    var accountText: String? = null

    fun setAccount(value: FinanceModel?) {
        account = value
    }

    override fun createViewHolder(parent: ViewGroup) = rowHolder(parent)
    override fun getItemCount() = if (account == null) 0 else 1
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        holder.bindRow(label, listOfNotNull(account?.name, accountText).joinToString("\n"))
}

/** The rows of where the money goes and to whom. */
class FieldsBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {
    private var fields: List<ConfirmField> = emptyList()

    fun setFields(value: List<ConfirmField>) {
        fields = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = rowHolder(parent)
    override fun getItemCount() = fields.size
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = holder.bindRow(fields[position].title, fields[position].value)
}

/** The amount under [label]; [labelText] is the amount as shown. */
class AmountBinder(adapter: BinderAdapter, private val label: String) : DataBinder<RecyclerView.ViewHolder>(adapter) {
    private var amount: BigDecimal? = null
    var labelText: String? = null

    fun setAmount(value: BigDecimal?) {
        amount = value
    }

    override fun createViewHolder(parent: ViewGroup) = rowHolder(parent)
    override fun getItemCount() = if (amount == null) 0 else 1
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = holder.bindRow(label, labelText)
}

/** The button that confirms, with [footer] under it. */
class ButtonBinder(adapter: BinderAdapter, private val footer: String) : DataBinder<RecyclerView.ViewHolder>(adapter) {
    var title: String? = null
        set(value) {
            field = value
            notifyDataChanged()
        }
    var onClick: (() -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val padding = parent.context.dp(16)
        val column = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ButtonView(context))
            addView(TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL })
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(column) {}
    }

    override fun getItemCount() = 1
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val column = holder.itemView as ViewGroup
        (column.getChildAt(0) as ButtonView).apply {
            setTitle(this@ButtonBinder.title)
            setOnClickListener(View.OnClickListener { onClick?.invoke() })
        }
        (column.getChildAt(1) as TextView).text = footer
    }
}
