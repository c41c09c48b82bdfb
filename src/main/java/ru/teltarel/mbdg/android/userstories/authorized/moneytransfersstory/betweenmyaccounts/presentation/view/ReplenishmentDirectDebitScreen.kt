/*
 * Drives a fragment screen for moving money between the user's own accounts, with a source
 * account, a target account, an amount field and a submit button. onCreateView builds the view
 * holder, injects dependencies, fills static texts and attaches listeners and observers. The
 * observers pass account selections to bindAccountState and screen states to renderState through
 * the companion functions. renderState maps each part of ScreenState onto views, including a modal
 * loading dialog that lasts as long as the transfer state stays LoadingState. The dialog and the
 * holder are shared state: the holder must exist before any render call, and onDestroyView tears
 * the dialog down.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.userstories.authorized.holders.transfers.presentation.view.createBetweenMyAccountsHolder
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.Components
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.BackClickListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.AmountChangedListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.AmountFocusListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.AmountRightClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.ClickListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.ContinueClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.FromAccountClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.FromPlaceholderClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.RetryClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.SelectAccountsObserver
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.StartLoaderRunnable
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.StateHolderObserver
import app.moneytransfers.betweenaccounts.commission.TransferConfirmPresenter
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent as PayData
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import app.ui.util.ViewUtils
import app.config.progress.ProgressView2
import app.cards.mapping.DrawableUtils
import app.config.util.showTextIfNotEmpty
import app.finance.navigation.ReplenishmentDirectDebitNavigation
import common.format.currency.util.formatCurrencyCode

import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView

class ReplenishmentDirectDebitScreen : BaseFragment() {
    // Amount passed to the screen in its arguments
    val lazyValue: Lazy<String?> = lazy { arguments?.getString(ReplenishmentDirectDebitNavigation.PRE_AMOUNT_KEY) }

    /**
     * Created in onCreateView and read by every render method, and through getHolder by the
     * listener classes. Any access before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: BetweenMyAccountsViews
    /**
     * onCreateView reads this and the next two fields right after the inject call, so they must be
     * set by then or the lateinit access throws.
     */
    lateinit var selectModel: SelectAccountViewModel
    lateinit var model: TransferConfirmPresenter
    lateinit var source: StringResources

    /**
     * Non-null together with dialog only while the loading dialog is on screen. renderState uses
     * dialog == null to decide whether to create a new one.
     */
    private var loadingDialog: ProgressView2? = null
    private var dialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container or context there is nothing to inflate into, so the method returns
        // null before injection, texts or listeners are set up.
        val holder = container?.context?.let { createBetweenMyAccountsHolder(it) } ?: return null
        activity?.let { ViewUtils.hideSoftKeyboard(it) }
        Components.ScreenComponent.inject(this)

        // Must be assigned before updateButtonState and the observers run, because they all read
        // the field.
        this.holder = holder

        holder.toolBar.setTitle("Пополнение счёта")
        holder.toolBar.setOnBackButtonClickListener(BackClickListener(this))
        // The template view is not used on this screen.
        holder.templateView.setVisibility(View.GONE)


        holder.fromAccountView.setHeader(source.accountHeader)
        holder.fromHeader.setHeaderText(source.accountHeader)
        holder.fromHeader.component.setText(source.sourceAccountText)
        holder.fromDivider.setVisibility(View.VISIBLE)
        ViewUtils.setVisible(holder.separator, false)

        holder.toAccountView.setHeader(source.targetHeader)
        holder.toHeader.setHeaderText(source.targetHeader)
        holder.toHeader.component.setText(source.targetAccountText)
        holder.toDivider.setVisibility(View.VISIBLE)

        holder.amountHeader.setHeaderText(source.amountHeader)
        holder.amountInput.setPlaceholder(source.amountPlaceholder)

        holder.hintBanner.setText(source.infoText)
        holder.commissionText.setText(source.actionText)
        holder.footerText.setText(source.loadingText)


        // Starts with the submit button disabled and showing the default title, until a
        // SwapButtonState.Enabled arrives.
        updateButtonState()

        holder.fromAccountView.setOnClickListener(ClickListener(FromAccountClick(this)))
        holder.fromHeader.setOnClickListener(ClickListener(FromPlaceholderClick(this)))

        // The prefilled amount is set before the afterTextChanged listener is attached, so it is
        // passed to the model here directly.
        lazyValue.value?.let { value ->
            holder.amountInput.setText(value)
            model.onAmountChanged(value)
            holder.amountInput.setHintVisible(true)
        }
        holder.amountInput.setAfterTextChanged(AmountChangedListener(this))
        holder.amountInput.setFocusListener(AmountFocusListener(holder, this))
        holder.amountInput.setOnRightClick(AmountRightClick(this))
        (holder.commissionText).setOnClickListener(ClickListener(RetryClick(this)))
        (holder.submitButton).setOnClickListener(ClickListener(ContinueClick(this)))
        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed and never reach a dead holder.
        selectModel.state.observe(viewLifecycleOwner, SelectAccountsObserver(this))
        model.stateHolder.observe(viewLifecycleOwner, StateHolderObserver(this))

        return holder.rootView
    }

    /**
     * Applies one ScreenState to the views in a fixed order. That order covers the loading dialog,
     * the command, the amount hint, the banner, the commission search, the subtitle, the submit
     * button and finally the transfer footer.
     */
    private fun renderState(screenState: ScreenState) {
        val state = screenState.transfer
        // While loading, the dialog is created only once. For example, two LoadingState renders in
        // a row create one dialog, because the second call sees dialog is non-null.
        if (state is TransferState.LoadingState) {
            val message = source.loadingMessage
            if (dialog == null) {
                loadingDialog = ProgressView2(requireContext(), message)
                // The dialog is not cancelable, so the user cannot dismiss the loader while
                // loading is in progress.
                val theme=FullscreenDialog(requireContext(),ru.teltarel.android.beta.R.style.Teltarel_Fullscreen)
                theme.setContentView(loadingDialog!!)
                theme.setCancelable(false)
                dialog = theme
                dialog?.show()
                loadingDialog?.start()
            }
        } else {
            // Any state other than loading tears the dialog down and nulls both fields, so the
            // next LoadingState builds a fresh dialog.
            loadingDialog?.stop()
            dialog?.dismiss()
            loadingDialog = null
            dialog = null
        }

        when (val event = screenState.command) {
            is ScreenCommand.SetTitle -> model.setTitle(event.title)
            is ScreenCommand.OpenConfirm -> model.openConfirm()

        }

        // Error, HintVisibleText, Prompt, Notice and Warning all show the text in error style.
        // Hint and HintVisible show it as a plain hint. Cleared removes the hint and disables the
        // right view.
        when (val value = screenState.amount) {
            is ValidatedAmount.Cleared -> showErrorHint(null)
            is ValidatedAmount.Error -> showHint(value.text)
            is ValidatedAmount.Hint -> showPlaceholder(value.text)
            is ValidatedAmount.HintVisible -> showPlaceholder(value.text)
            is ValidatedAmount.HintVisibleText -> showHint(value.text)
            is ValidatedAmount.Prompt -> showHint(value.text)
            is ValidatedAmount.Notice -> showHint(value.text)
            is ValidatedAmount.Warning -> showHint(value.text)
        }

        when (screenState.banner) {
            BannerState.Hidden -> holder.hintBanner.setVisibility(View.GONE)
            BannerState.Shown -> holder.hintBanner.setVisibility(View.VISIBLE)
        }

        // Only Found shows the commission and subtitle texts. Loading shows the progress view
        // instead, and Found and Loading both hide the amount hint.
        when (screenState.search) {
            SearchState.Idle -> {
                holder.progressView.setVisibility(View.GONE)
                holder.progressView.stopAnimation()
                holder.commissionText.setVisibility(View.GONE)
                holder.subtitleText.setVisibility(View.GONE)
            }
            SearchState.Found -> {
                holder.amountInput.setHintVisible(false)
                holder.progressView.setVisibility(View.GONE)
                holder.progressView.stopAnimation()
                holder.commissionText.setVisibility(View.VISIBLE)
                holder.subtitleText.setVisibility(View.VISIBLE)
            }
            SearchState.Cleared -> {
                holder.progressView.setVisibility(View.GONE)
                holder.progressView.stopAnimation()
                holder.commissionText.setVisibility(View.GONE)
                holder.subtitleText.setVisibility(View.GONE)
            }
            SearchState.Loading -> {
                holder.amountInput.setHintVisible(false)
                holder.progressView.setVisibility(View.VISIBLE)
                // Starting the animation is posted to the view's message queue, so it runs after
                // the current render pass rather than inside it.
                holder.progressView.post(StartLoaderRunnable(this))
                holder.commissionText.setVisibility(View.GONE)
                holder.subtitleText.setVisibility(View.GONE)
            }

        }

        when (val value = screenState.subtitle) {
            SubtitleState.Empty -> holder.subtitleText.showTextIfNotEmpty(null)
            is SubtitleState.Text -> holder.subtitleText.setText(value.text)
        }

        // Default and Reset both return the button to its disabled default. Enabled turns it on
        // and formats the title with the state's text, and a null text is passed to the formatter
        // as null.
        when (val value = screenState.swap) {
            SwapButtonState.Default -> updateButtonState()
            is SwapButtonState.Reset -> updateButtonState()
            is SwapButtonState.Enabled -> {
                holder.submitButton.setEnabled(true)
                holder.submitButton.setIconDrawable(
                    DrawableUtils.getDrawable(requireContext(), ru.teltarel.android.beta.R.drawable.ic_chevron_right_24)
                )
                holder.submitButton.setTitle(
                    ViewUtils.format(source.buttonTitleFormat, value.text?.toString())
                )
            }
        }

        // LoadingState appears here as well as above, so while loading both the dialog and the
        // footer are shown. Finished shows the footer before handing control to finishWithResult.
        when (state) {
            TransferState.Finished -> {
                holder.footerText.setVisibility(View.VISIBLE)
                model.finishWithResult()
            }
            TransferState.Processing -> holder.footerText.setVisibility(View.VISIBLE)
            TransferState.LoadingState -> holder.footerText.setVisibility(View.VISIBLE)
            TransferState.Inactive -> holder.footerText.setVisibility(View.GONE)
            TransferState.Confirmed -> model.openConfirm()
        }
    }


    /**
     * Runs only while the model's commission is null. When a commission is present, a tap on an
     * account does nothing.
     */
    private fun onSelectChanged(receiverPlaceholder: Boolean) {
        if (model.commission == null) {
            ViewUtils.hideKeyboard(holder.amountInput)
            selectModel.switchFinances(receiverPlaceholder)
            model.openInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is hidden here as well as in onCreateView, so it is also closed when the
        // fragment restarts without recreating its view.
        activity?.let { ViewUtils.hideSoftKeyboard(it) }
    }

    /**
     * This teardown matches the one in renderState. It runs before super so the dialog does not
     * outlive the view it belongs to.
     */
    override fun onDestroyView() {
        loadingDialog?.stop()
        dialog?.dismiss()
        loadingDialog = null
        dialog = null
        super.onDestroyView()
    }

    /**
     * Does nothing unless the event is visible. Each side shows either the bound account view or
     * its header placeholder, never both.
     */
    private fun bindAccountState(payData: PayData) {
        with(payData) {
            if (isVisible) {
                if (selection is AccountSelection.AccountSelected) {
                    // The source view gets arrow=true and the target view arrow=false, so only the
                    // source view's right icon is changed by bindAccount.
                    bindAccount(holder.fromAccountView, selection.account, fromFinance, true)
                    holder.fromAccountView.setVisibility(View.VISIBLE)
                    holder.fromHeader.setVisibility(View.GONE)
                } else{
                    holder.fromAccountView.setVisibility(View.GONE)
                    holder.fromHeader.setVisibility(View.VISIBLE)
                }
                if (to is AccountSelection.AccountSelected) {
                    bindAccount(holder.toAccountView, to.account, toFinance, false)
                    holder.toAccountView.setVisibility(View.VISIBLE)
                    holder.toHeader.setVisibility(View.GONE)
                }else{
                    holder.toAccountView.setVisibility(View.GONE)
                    holder.toHeader.setVisibility(View.VISIBLE)
                }
                // When the source side is not an AccountSelected, the currency is null and that
                // null is passed to formatCurrencyCode for the suffix.
                val currency = (from as? AccountSelection.AccountSelected)?.account?.currency

                holder.amountInput.setSuffix(formatCurrencyCode(currency))
                // The model is asked to build the transfer on every visible event, whether or not
                // both sides are selected.
                model.buildTransfer(from, to)
            }
        }

    }

    /**
     * Fills an account row with the full amount and the name. A locked row is disabled, and when
     * arrow is true it loses its right icon. For example, locked=true, arrow=true gives a disabled
     * view with no icon, while locked=false, arrow=true gives an enabled view with the ic_right
     * icon.
     */
    private fun bindAccount(
        view: AccountSelectorView,
        financeModel: FinanceModel,
        locked: Boolean,
        arrow: Boolean
    ) {
        view.setTop(financeModel.getFormattedFullAmount())
        view.setMiddle(financeModel.name)
        view.setEnabled(!locked)
        if (arrow) {
            view.setRightIcon(if (locked) null else DrawableUtils.getDrawable(requireContext(), ru.teltarel.android.beta.R.drawable.ic_right))
        }
    }

    /**
     * A null value clears the error style but keeps the current hint unchanged.
     */
    private fun showPlaceholder(value: String?) {
        holder.amountInput.hideError()
        holder.amountInput.setRightViewEnable(true)
        value?.let {
            holder.amountInput.setHint(it)
            holder.amountInput.setHintVisible(true)
        }
    }

    /**
     * Error style is applied even when value is null, in which case the hint is cleared.
     */
    private fun showHint(value: String?) {
        holder.amountInput.showError()
        holder.amountInput.setHint(value)
    }

    /**
     * Despite the name, this clears the error style, sets the hint (null for Cleared) and disables
     * the right view of the amount input.
     */
    private fun showErrorHint(value: String?) {
        holder.amountInput.hideError()
        holder.amountInput.setHint(value)
        holder.amountInput.setRightViewEnable(false)


    }

    /**
     * Resets the button to the disabled state with the default title. The chevron icon is kept the
     * same as in the enabled state.
     */
    private fun updateButtonState() {
        holder.submitButton.setEnabled(false)
        holder.submitButton.setIconDrawable(
            DrawableUtils.getDrawable(requireContext(), ru.teltarel.android.beta.R.drawable.ic_chevron_right_24)
        )
        holder.submitButton.setTitle(source.buttonTitle)
    }




    // Entry points for the listener and observer classes of this screen
    companion object {
        /**
         * Exposes the private holder to listener classes outside this fragment.
         */
        fun getHolder(screen: ReplenishmentDirectDebitScreen) = screen.holder

        fun onSelectChanged(screen: ReplenishmentDirectDebitScreen, value: Boolean) =
            screen.onSelectChanged(value)

        fun renderAccountsOf(screen: ReplenishmentDirectDebitScreen, value: PayData) {
            screen.bindAccountState(value)
        }

        /**
         * renderState is private, so the observers reach it only through this function.
         */
        fun renderStateOf(screen: ReplenishmentDirectDebitScreen, value: ScreenState) =
            screen.renderState(value)
    }
}
