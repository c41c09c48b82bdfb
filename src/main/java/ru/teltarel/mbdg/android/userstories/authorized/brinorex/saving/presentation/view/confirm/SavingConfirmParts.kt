package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.saving.proposals.RateRow
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.RowHolder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.rowHolder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.rateItem.RateItemView
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import viewutil.inflateView

/** What the savings confirm screen shows. */
class ConfirmStateEvent(val state: ConfirmState)

sealed class ConfirmState {
    object Idle : ConfirmState()
    /** Waiting for the bank, with a text. */
    class Error(val message: String) : ConfirmState()
    /** How executing the order ended. */
    class Success(val data: ResultData) : ConfirmState()
    /** The order's details, the account's name, its rates and the page that tells about them. */
    class Content(val items: List<Pair<String, String>>, val header: String, val rates: List<RateRow>, val url: String?) : ConfirmState()
    /** The bank could not be reached. */
    object Failed : ConfirmState()
}

/** The result: [isSuccess] when the bank took the order, [isProcessing] while it still works on it. */
class ResultData(val title: String, val subtitle: String, val isSuccess: Boolean, val isProcessing: Boolean?)

/** The savings confirm screen's views. */
class SavingConfirmHolder(
    val view: View,
    val progressHolder: ProgressDialogHolder,
    val toolbar: NavigationToolBar,
    val recycler: RecyclerView
)

/** The account's rates: a caption with the account's name, then a rate per range of sums; a tap on the caption tells more. */
class RateMatrixBinder(adapter: BinderAdapter, private val title: String) : DataBinder<RowHolder>(adapter) {

    var header: String? = null
    var url: String? = null
    var onInfoClick: ((String?) -> Unit)? = null
    private var items: List<RateRow> = emptyList()

    fun setItems(items: List<RateRow>) {
        this.items = items
        notifyDataChanged()
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else 1

    override fun createViewHolder(parent: ViewGroup) = rowHolder(parent)

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        holder.title.text = title
        holder.value.text = header
        holder.value.setOnClickListener { onInfoClick?.invoke(url) }
        while (holder.root.childCount > 2) holder.root.removeViewAt(2)
        items.forEachIndexed { index, row ->
            val item = holder.root.context.inflateView(R.layout.rate_item_view) as RateItemView
            holder.root.addView(item)
            item.factor = "${row.rate?.stripTrailingZeros()?.toPlainString()}%"
            item.money = listOfNotNull(row.minSum?.let { "от ${it.toPlainString()}" }, row.maxSum?.let { "до ${it.toPlainString()}" }).joinToString(" ")
            item.rectangleVisible = index == 0
        }
    }
}

/** Calls the bank. */
fun callToBankNumber(context: android.content.Context) = context.startActivity(
    android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + context.getString(R.string.catalog_bank_phone)))
)
