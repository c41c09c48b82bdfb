package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.config.StringResources
import app.exchange.commission.events.ErrorState
import app.exchange.commission.events.ExchangeEvent
import app.exchange.commission.events.ResultState
import app.exchange.commission.events.ShowCommissionEvent
import app.exchange.commission.events.ShowConfirmationEvent
import app.exchange.commission.events.ShowProgressEvent
import app.exchange.payment.model.ValidationResult
import common.format.currency.util.formatCurrencyCode
import exchange.commission.EnableRatesAction
import exchange.commission.ReloadRunnable
import exchange.commission.state.BlockedState
import exchange.commission.state.ExchangeViewState
import exchange.commission.state.ExchangeState
import exchange.commission.state.LoadingState
import exchange.commission.state.MessageState
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.ExchangeComponent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.userstories.authorized.holders.transfers.presentation.view.createBetweenMyAccountsHolder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.BetweenMyAccountsViews
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import exchange.commission.state.ErrorState as RatesErrorState
import exchange.commission.state.ResultState as LimitState

/**
 * Currency exchange between the user's own accounts: the pair (each side from the account picker),
 * the amount sold, the bank's rate and commission, then the confirmation.
 */
class ExchangeScreen : BaseFragment() {
    lateinit var source: StringResources
    lateinit var viewModel: ExchangeViewModel
    lateinit var selectModel: SelectAccountViewModel
    lateinit var holder: BetweenMyAccountsViews
    lateinit var state: ExchangeViewState

    /** The rate's line: a tap on it after the rates failed asks the bank again. */
    val ratesView: TextView get() = holder.subtitleText

    /** The exchange's model, as the rate actions update it. */
    val presenter get() = viewModel
    private var resumed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = container?.context ?: return null
        holder = createBetweenMyAccountsHolder(context)
        state = ExchangeViewState(holder.rootView, holder.progressView)
        ExchangeComponent.inject(this)
        holder.toolBar.title = source.exchangeTitle
        holder.toolBar.onBackButtonClickListener = { findNavController().navigateUp() }
        holder.templateView.visibility = View.GONE
        holder.fromAccountView.setHeader(source.fromAccountHeader)
        holder.fromHeader.setHeaderText(source.fromAccountHeader)
        holder.fromHeader.component.text = source.fromAccountPlaceholder
        holder.toAccountView.setHeader(source.toAccountHeader)
        holder.toHeader.setHeaderText(source.toAccountHeader)
        holder.toHeader.component.text = source.toAccountPlaceholder
        holder.amountHeader.setHeaderText(source.amountHeader)
        holder.amountInput.placeholder = source.amountPlaceholder
        listOf(holder.fromClickArea, holder.fromAccountView, holder.fromHeader).forEach { it.setOnClickListener { openPicker(true) } }
        listOf(holder.toAccountView, holder.toHeader).forEach { it.setOnClickListener { openPicker(false) } }
        holder.amountInput.setAfterTextChanged { viewModel.onAmountChanged(it) }
        holder.submitButton.title = source.exchangeButtonTitle
        holder.submitButton.isEnabled = false
        holder.submitButton.setOnClickListener { viewModel.submit() }
        selectModel.state.observe(viewLifecycleOwner, Observer { renderAccounts(it) })
        viewModel.states.observe(viewLifecycleOwner, Observer { renderState(it) })
        viewModel.events.observe(viewLifecycleOwner, Observer { renderEvent(it) })
        return holder.rootView
    }

    /** Back on the screen (from the confirmation, say) the bank's rate is asked for again. */
    override fun onResume() {
        super.onResume()
        if (resumed) holder.rootView.post(ReloadRunnable(this))
        resumed = true
    }

    /** The account picker, for the sold ([source]) or the bought side. */
    private fun openPicker(source: Boolean) {
        selectModel.switchFinances(source)
        findNavController().navigate(R.id.exchange_select_account_screen)
    }

    private fun renderAccounts(state: NalogSelectEvent) {
        bindSide(state.from, holder.fromAccountView, holder.fromHeader)
        bindSide(state.to ?: AccountSelection.None, holder.toAccountView, holder.toHeader)
        viewModel.buildExchange(state.from, state.to)
        holder.amountInput.setSuffix(formatCurrencyCode(viewModel.amountCurrency()))
    }

    private fun bindSide(side: AccountSelection, account: AccountSelectorView, header: View) {
        val finance = (side as? AccountSelection.AccountSelected)?.account
        account.visibility = if (finance == null) View.GONE else View.VISIBLE
        header.visibility = if (finance == null) View.VISIBLE else View.GONE
        if (finance != null) {
            account.setTop(finance.getFormattedFullAmount())
            account.setMiddle(finance.name)
        }
    }

    private fun showProgress(shown: Boolean) {
        holder.progressView.visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) holder.submitButton.isEnabled = false
    }

    private fun showMessage(text: CharSequence?, error: Boolean) {
        if (error) holder.amountInput.showError() else holder.amountInput.hideError()
        holder.amountInput.setHint(text)
        holder.amountInput.setHintVisible(text != null)
    }

    private fun renderState(state: ExchangeState) {
        if (state == LoadingState) ratesView.setOnClickListener(null)
        showProgress(state == LoadingState)
        when (state) {
            BlockedState -> holder.submitButton.isEnabled = false
            is MessageState -> showMessage(state.message, true)
            is RatesErrorState -> {
                showMessage(state.message, true)
                ratesView.text = source.exchangeRatesRetry
                ratesView.visibility = View.VISIBLE
                ratesView.setOnClickListener(EnableRatesAction(this.state, this))
            }
            is LimitState -> showMessage(state.message, true)
        }
    }

    private fun renderEvent(event: ExchangeEvent) {
        showProgress(event == ShowProgressEvent)
        when (event) {
            is ShowCommissionEvent -> {
                val valid = event.validation as? ValidationResult.Valid
                showMessage(valid?.value ?: message(event.validation), valid == null && event.validation !is ValidationResult.AmountEmpty)
                holder.subtitleText.text = event.summary
                holder.subtitleText.visibility = if (event.summary.isEmpty()) View.GONE else View.VISIBLE
                holder.commissionText.text = event.fee
                holder.commissionText.visibility = if (event.fee.isEmpty()) View.GONE else View.VISIBLE
                holder.submitButton.isEnabled = valid != null
            }
            is ShowConfirmationEvent -> viewModel.openConfirm()
            is ErrorState -> showMessage(event.message, true)
            is ResultState -> showMessage(event.message, true)
        }
    }

    private fun message(result: ValidationResult?): CharSequence? = when (result) {
        is ValidationResult.SourceEmpty, is ValidationResult.TargetEmpty, ValidationResult.Pending, null -> null
        is ValidationResult.TooSmall -> result.value
        is ValidationResult.TooBig -> result.value
        is ValidationResult.CommissionTooBig -> result.value
        is ValidationResult.OverLimit -> result.value
        is ValidationResult.AmountEmpty -> result.value
        else -> null
    }
}
