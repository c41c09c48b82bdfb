package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.StringResources
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view.TemplateDescriptionView
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix

/** A field whose value is chosen, not typed: its text, or a grey placeholder while it has none. */
class ProgressIndicatorField(context: Context) : LinearLayout(context) {

    private val textView = TextView(context).also { addView(it) }

    fun getText(): TextView = textView

    fun setText(value: CharSequence?) {
        textView.text = value
        textView.alpha = 1f
    }

    fun setPlaceholderText(value: CharSequence?) {
        textView.text = value
        textView.alpha = 0.5f
    }
}

/** The found payee bank: its logo, its name and the button that shows its details. */
class PayeeBankBlock(context: Context) : LinearLayout(context) {
    val icon = ImageView(context).also { addView(it, LayoutParams(96, 96)) }
    val name = TextView(context).also { addView(it, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
    val info = ImageView(context).also { it.setImageResource(R.drawable.ic_bank_info); addView(it) }
}

/** The loading of the payment at the bank. */
class PaymentPreloader(context: Context) : LinearLayout(context) {
    private val preloader = BankPreloaderView(context).also { addView(it) }
    fun startLoading() = preloader.playAnimation()
    fun stopLoading() = preloader.cancelAnimation()
    fun setLoadingText(text: CharSequence?) = preloader.setTitleText(text)
}

/** The views of the budget payment's form. */
class TransferFormHolder(
    val view: LinearLayout,
    val toolbar: NavigationToolBar,
    val scrollView: ScrollView,
    val templateView: TemplateDescriptionView,
    val accountSelector: AccountSelectorView,
    val payeeBik: ComponentWithHeaderView<InputView>,
    val infoBlock: PayeeBankBlock,
    val errorInfobox: ErrorInfobox,
    val payeeCorrAccount: ComponentWithHeaderView<ProgressIndicatorField>,
    val payeeName: ComponentWithHeaderView<CounterInputView>,
    val payeeAccount: ComponentWithHeaderView<InputView>,
    val payeeInn: ComponentWithHeaderView<InputView>,
    val payeeKpp: ComponentWithHeaderView<InputView>,
    val payerInn: ComponentWithHeaderView<InputView>,
    val payerInnLoaded: ComponentWithHeaderView<ProgressIndicatorField>,
    val taxpayerStatus: ComponentWithHeaderView<ProgressIndicatorField>,
    val uin: ComponentWithHeaderView<InputView>,
    val kbk: ComponentWithHeaderView<InputView>,
    val oktmoCode: ComponentWithHeaderView<InputView>,
    val paymentReasonCode: ComponentWithHeaderView<ProgressIndicatorField>,
    val taxPeriodDateField: ComponentWithHeaderView<InputView>,
    val taxPeriodDateCodeField: ComponentWithHeaderView<InputView>,
    val paymentReasonDocType: ComponentWithHeaderView<InputView>,
    val paymentReasonDocTypeCode: ComponentWithHeaderView<ProgressIndicatorField>,
    val paymentReasonDocNumber: ComponentWithHeaderView<InputView>,
    val taxDocDate: ComponentWithHeaderView<InputView>,
    val comment: ComponentWithHeaderView<CounterInputView>,
    val amount: ComponentWithHeaderView<InputView>,
    val preloader: PaymentPreloader,
    val errorView: ErrorInfobox,
    val infoText: TextView,
    val payButton: ButtonView,
    val payButtonHint: TextView,
    val switcher: ObnoTix,
    val progressIndicator: ProgressDialogHolder
) {
    val taxPeriodDateComponent: InputView get() = taxPeriodDateField.component
    val taxPeriodDateCodeComponent: InputView get() = taxPeriodDateCodeField.component
}

private fun <V : View> field(context: Context, form: LinearLayout, component: V) =
    ComponentWithHeaderView<V>(context).also {
        it.addView(component)
        form.addView(it)
    }

private fun <V : View> inflate(context: Context, layout: Int): V {
    @Suppress("UNCHECKED_CAST")
    return LayoutInflater.from(context).inflate(layout, null, false) as V
}

/** Builds the form: the toolbar, the fields in a scroll area, the pay button and the field switcher. */
fun createTransferFormHolder(context: Context): TransferFormHolder {
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val toolbar = inflate<NavigationToolBar>(context, R.layout.navigationtoolbar).also { root.addView(it) }
    val scroll = ScrollView(context)
    root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    val form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    scroll.addView(form)
    val input = { field(context, form, inflate<InputView>(context, R.layout.input_view)) }
    val counter = { field(context, form, inflate<CounterInputView>(context, R.layout.counter_input_view)) }
    val chosen = { field(context, form, ProgressIndicatorField(context)) }
    val template = inflate<TemplateDescriptionView>(context, R.layout.template_description_view).also { form.addView(it) }
    val account = inflate<AccountSelectorView>(context, R.layout.accountselectorview).also { form.addView(it) }
    val bik = input()
    val bank = PayeeBankBlock(context).also { form.addView(it) }
    val bankError = ErrorInfobox(context).also { form.addView(it) }
    val holder = TransferFormHolder(
        root, toolbar, scroll, template, account, bik, bank, bankError,
        chosen(), counter(), input(), input(), input(), input(), chosen(), chosen(), input(), input(), input(),
        chosen(), input(), input(), input(), chosen(), input(), input(), counter(), input(),
        PaymentPreloader(context).also { form.addView(it) },
        ErrorInfobox(context).also { form.addView(it) },
        TextView(context).also { form.addView(it) },
        ButtonView(context).also { form.addView(it) },
        TextView(context).also { form.addView(it) },
        inflate<ObnoTix>(context, R.layout.fieldswitcherview).also { root.addView(it) },
        ProgressDialogHolder(context)
    )
    return holder
}

/** The sheet listing the payee bank's correspondent accounts. */
class CorrAccountSheetHolder(val root: LinearLayout, val title: TextView, val list: RecyclerView)

fun createCorrAccountSheetHolder(context: Context): CorrAccountSheetHolder {
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val title = TextView(context).also { root.addView(it) }
    val list = RecyclerView(context).also { root.addView(it) }
    return CorrAccountSheetHolder(root, title, list)
}

/** Lists [accounts], the [current] one marked; a tapped row goes to [onSelected]. */
class CorrAccountListBinder(
    private val accounts: List<String>,
    private val current: String?,
    adapter: BinderAdapter,
    private val source: StringResources
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onSelected: ((String) -> Unit)? = null

    override fun getItemCount() = accounts.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val account = accounts[position]
        (holder.itemView as TextView).apply {
            text = account
            isSelected = account == current
            setOnClickListener { onSelected?.invoke(account) }
        }
    }
}
