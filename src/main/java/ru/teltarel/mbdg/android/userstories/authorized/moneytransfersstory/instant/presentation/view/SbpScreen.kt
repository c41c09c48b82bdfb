package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.config.ModuleMarker
import app.config.StringResources
import app.mobile.bank.core.utils.prepare
import app.sbp.navigation.SbpScreenBinder
import app.sbp.screen.SbpCoreViewModel
import app.sbp.screen.SbpRouterViewModel
import app.ui.util.inflateView
import core.ui.theme.attributes.contextOf
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView
import selectaccount.presentation.viewmodel.SelectAccountViewModel

/**
 * The SBP transfer's form, the start of its graph: the account money goes from, the recipient (its
 * number and bank, chosen on the phone selector), the amount and a message; the button creates the
 * payment and opens its confirmation.
 */
class SbpScreen : BaseFragment() {

    private lateinit var source: ModuleMarker
    private lateinit var router: SbpRouterViewModel
    private lateinit var select: SelectAccountViewModel
    private lateinit var core: SbpCoreViewModel

    fun setSource(source: ModuleMarker) {
        this.source = source
    }

    fun setRouterModel(model: SbpRouterViewModel) {
        router = model
    }

    fun setSelect(model: SelectAccountViewModel) {
        select = model
    }

    fun setCoreModel(model: SbpCoreViewModel) {
        core = model
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SbpScreenBinder.bind(this)
        val context = inflater.context
        val strings = source as StringResources
        val toolbar = (inflateView(context, R.layout.navigationtoolbar) as NavigationToolBar).apply {
            prepare()
            title = strings.title
            setOnBackButtonClickListener { router.back() }
        }
        fun row() = (inflateView(context, R.layout.servicecatalogsubview) as ServiceCatalogSubView)
        val account = row().apply { setOnClickListener { router.openSelectAccount() } }
        val recipient = row().apply {
            textTitle = strings.recipientHeader
            setOnClickListener { router.openPhoneSelector() }
        }
        val amount = (inflateView(context, R.layout.input_view) as InputView).apply { placeholder = strings.amountPlaceholder }
        val comment = (inflateView(context, R.layout.input_view) as InputView).apply { placeholder = strings.commentTitle }
        val error = TextView(context).apply { setTextColor(contextOf(context, R.attr.textColorError)) }
        val button = ButtonView(context).apply {
            prepare()
            title = strings.actionTitle
            setOnClickListener {
                val chosen = (select.state.value?.selection as? AccountSelection.AccountSelected)?.account
                val sum = amount.inputView.text?.toString()?.replace(" ", "")?.replace(',', '.')?.toBigDecimalOrNull()
                router.transfer(chosen, sum, comment.inputView.text?.toString())
            }
        }
        select.state.observe(viewLifecycleOwner, Observer { event ->
            val chosen = (event.selection as? AccountSelection.AccountSelected)?.account
            account.textTitle = chosen?.name ?: strings.accountHeader
            account.textDescription = chosen?.getFormattedFullAmount()
        })
        router.stateLiveData().observe(viewLifecycleOwner, Observer { state ->
            recipient.textDescription = state.recipient?.let { listOfNotNull(it.name, it.formattedPhone, it.bank.name).joinToString(", ") }
            button.isEnabled = !state.progress
            error.text = state.message
            error.isVisible = !state.message.isNullOrEmpty()
        })
        if (select.state.value == null) select.loadAccounts(emptyList(), true)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = dip(16)
            addView(toolbar)
            listOf(account, recipient, amount, comment, error, button).forEach { view ->
                addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(padding, padding, padding, 0)
                })
            }
        }
    }
}
