package app.mobile.core.android.userstories.authorized.mainstory.pelderix.view

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.ScreenSource
import app.finance.products.ui.action.ActionEffect
import app.finance.products.ui.action.RepaymentAction
import app.finance.products.ui.action.RepaymentEffect
import app.shared.util.CommonUtils
import java.math.BigDecimal
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.pelderix.view.PeldeRixScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * Early repayment's two pages: the full repayment (0) and the partial one (1), on the screen's
 * view model. Each shows the sum the bank priced for it and pays it; the partial page first has
 * the bank price the sum typed in.
 */
class PeldeRixPagerAdapter(
    private val owner: LifecycleOwner,
    private val source: ScreenSource
) : RecyclerView.Adapter<PeldeRixPagerAdapter.Page>() {

    class Page(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = 2

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
        val model = parent.findFragment<PeldeRixScreen>().model
        val isFull = viewType == 0
        val context = parent.context
        val amount = TextView(context)
        val input = EditText(context).apply {
            hint = source.amountHint
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            visibility = if (isFull) View.GONE else View.VISIBLE
        }
        val pay = ButtonView(context).apply { setTitle(source.payButtonTitle) }
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
            addView(amount)
            addView(input)
            addView(pay)
        }

        // The sum the bank priced for this page; a full repayment the balance does not cover is shown, not paid.
        var priced: BigDecimal? = null
        model.priced.observe(owner, Observer { effect ->
            val sum = when (effect) {
                is RepaymentEffect.Full -> effect.args.amount.takeIf { isFull }.also { priced = it }
                is RepaymentEffect.Partial -> effect.args.amount.takeIf { isFull }
                is ActionEffect -> when (val action = effect.action) {
                    is RepaymentAction.Details -> action.args.amount.takeIf { !isFull }.also { priced = it }
                }
            }
            sum?.let { amount.text = CommonUtils.formatAmount(it, 2) }
        })
        pay.setOnClickListener {
            if (isFull) {
                if (priced != null) model.pay(true)
            } else {
                val sum = input.text.toString().toBigDecimalOrNull() ?: return@setOnClickListener
                if (priced != null && sum == model.partialAmount) {
                    model.pay(false)
                } else {
                    priced = null
                    model.partialAmount = sum
                    model.onInit(silent = false)
                }
            }
        }
        return Page(page)
    }

    override fun onBindViewHolder(holder: Page, position: Int) = Unit
}

/** The rows of early repayment's info sheet, one text each. */
class DetailsBinder(adapter: BinderAdapter) : DataBinder<DetailsBinder.Holder>(adapter) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: List<String> = emptyList()

    fun bind() = notifyDataChanged()

    override fun getItemCount() = items.size

    override fun createViewHolder(parent: ViewGroup) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun bindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
    }
}
