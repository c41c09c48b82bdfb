/*
 * Shows the screen for moving money between the user's own accounts, optionally prefilled from a
 * saved template. onCreateView builds the view holder, calls injectDependencies, fills static
 * texts, attaches listeners, and then observes two LiveData sources tied to the view lifecycle.
 * renderAccountState binds the chosen source and target accounts and passes the selections to
 * model.buildTransfer. renderViewState turns each ScreenState into view changes. The fields dialog
 * and loadingIndicator are shared by renderViewState and onDestroyView: they are set while the
 * fullscreen loading dialog is up and cleared together when it goes away.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import common.format.currency.util.formatCurrencyCode
import ru.teltarel.android.beta.R
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.loading.LoadingView
import ru.teltarel.mbdg.android.userstories.authorized.holders.transfers.presentation.view.createBetweenMyAccountsHolder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.di.injectDependencies
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.viewmodel.BetweenMyAccountsViewModel
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import app.templates.list.ServerIconTarget as IconTarget
import ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions.describeOperationType
import mobile.banking.client.app.stories.common.ui.view.extensions.fadeIn
import ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions.formatString
import app.bank.mobile.core.features.unauthorized.common.ui.ext.hideKeyboard
import ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions.hideSoftInput
import app.cards.mapping.DrawableUtils.getDrawable
import app.config.util.showTextIfNotEmpty
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView

/**
 * ПЕРЕВОДЫ между своими счетами
 */
class BetweenMyAccountsScreen : BaseFragment() {
    /**
     * Supplies every title, header, placeholder and banner text this screen shows; it is read from
     * onCreateView onward.
     */
    lateinit var source: StringResources

    /**
     * Owns the template, the amount and the transfer building; its stateHolder feeds
     * renderViewState.
     */
    lateinit var model: BetweenMyAccountsViewModel
    /**
     * Holds the from/to account selection, whose state is observed in onCreateView; switchFinances
     * is called on it when the user swaps accounts.
     */
    lateinit var selectModel: SelectAccountViewModel

    /**
     * Assigned in onCreateView and read by every render and hint method, so none of them may run
     * before a view exists.
     */
    lateinit var holder: BetweenMyAccountsViews
    /**
     * Non-null only while the loading dialog created in renderViewState is showing.
     */
    private var loadingIndicator: LoadingView? = null

    private var dialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container the fragment has no view, and the dependencies below are never
        // injected.
        val context = container?.context ?: return null
        val holder = createBetweenMyAccountsHolder(context)

        // The lateinit fields model and source are read from the next lines on; reading a lateinit
        // property before it is assigned throws.
        injectDependencies(this)

        // Copies the local holder into the field, because updateSwapButton at the end of this
        // setup reads the field.
        this.holder = holder
        // A template present switches the title and reveals the template card below.
        holder.toolBar.title = if (model.template == null) source.betweenMyAccountsTitle else source.templateTitle
        holder.toolBar.onBackButtonClickListener = BackClick(this)
        holder.templateView.visibility = if (model.template == null) View.GONE else View.VISIBLE
        if (model.template != null) {
            holder.templateView.visibility = View.VISIBLE
            val iconUrl = model.template?.icon
            // A template without an icon URL gets a default icon chosen by its operation type.
            // Otherwise Glide loads the icon as a file.
            if (iconUrl == null) {
                holder.templateView.setDefaultIcon(model.template?.operationType)
            } else {
                with(Glide.with(holder.rootView.context)) {
                    // Clears any earlier Glide request on the icon view before the new load
                    // targets it.
                    clear(holder.templateView.iconView)
                    asFile().load(iconUrl).into(IconTarget(holder.templateView.iconView, null))
                }
            }
            holder.templateView.nameView.text = model.template?.templateName
            holder.templateView.typeView.text = model.template?.operationType?.describeOperationType(source)
        }
        holder.fromAccountView.setHeader(source.fromAccountHeader)
        holder.fromHeader.setHeaderText(source.fromAccountHeader)
        holder.fromHeader.component.text = source.fromAccountPlaceholder
        holder.fromDivider.visibility = View.VISIBLE
        holder.fromClickArea.setOnClickListener(ClickWrapper(FromGroupClick(this)))
        holder.toAccountView.setHeader(source.toAccountHeader)
        holder.toHeader.setHeaderText(source.toAccountHeader)
        holder.toHeader.component.text = source.toAccountPlaceholder
        holder.toDivider.visibility = View.VISIBLE
        holder.amountHeader.setHeaderText(source.amountHeader)
        holder.amountInput.placeholder = source.amountPlaceholder
        holder.hintBanner.text = source.amountBannerText
        holder.commissionText.text = source.commissionText
        holder.footerText.text = source.footerText
        // The submit button starts disabled, with the plain transfer title, until a
        // SwapButtonState.Enabled arrives.
        updateSwapButton()
        holder.fromAccountView.setOnClickListener(ClickWrapper(FromAccountClick(this)))
        holder.fromHeader.setOnClickListener(ClickWrapper(FromHeaderClick(this)))
        holder.toAccountView.setOnClickListener(ClickWrapper(ToAccountClick(this)))
        holder.toHeader.setOnClickListener(ClickWrapper(ToHeaderClick(this)))
        // The stored amount is restored before the text watcher is attached, so this setText does
        // not reach AmountTextWatcher.
        holder.amountInput.setText(model.getAmount())
        holder.amountInput.setAfterTextChanged(AmountTextWatcher(this))
        holder.amountInput.setFocusListener(AmountFocusListener(holder, this))
        holder.amountInput.setOnRightClick(AmountRightClickListener(this))
        holder.commissionText.setOnClickListener(ClickWrapper(CommissionClick(this)))
        holder.submitButton.setOnClickListener(ClickWrapper(SubmitClick(this)))
        val observer = AccountsObserver(this)
        // Both observers use viewLifecycleOwner, so they stop delivering after onDestroyView, when
        // holder refers to a discarded view.
        selectModel.state.observe(viewLifecycleOwner, observer)
        model.stateHolder.observe(viewLifecycleOwner, FinancesObserver(this))
        return holder.rootView
    }

    /**
     * Puts the submit button into its disabled default look. This is used at setup and for both
     * the Default and Reset swap states.
     */
    private fun updateSwapButton() {
        holder.submitButton.isEnabled = false
        holder.submitButton.setIconDrawable(getDrawable(requireContext(), R.drawable.ic_chevron_right_24))
        holder.submitButton.title = source.transferButtonTitle
    }

    /**
     * States with isVisible false are ignored entirely, including the call to buildTransfer. For
     * each side, a selected account shows the bound selector and hides the placeholder header;
     * with no selection it is the reverse.
     */
    fun renderAccountState(state: NalogSelectEvent) {
        if (state.isVisible) {
            val from = state.from
            if (from is AccountSelection.AccountSelected) {
                bindAccountView(holder.fromAccountView, from.account, state.fromFinance)
                holder.fromAccountView.visibility = View.VISIBLE
                holder.fromHeader.visibility = View.GONE
            } else {
                holder.fromAccountView.visibility = View.GONE
                holder.fromHeader.visibility = View.VISIBLE
            }
            val to = state.to
            if (to is AccountSelection.AccountSelected) {
                bindAccountView(holder.toAccountView, to.account, state.toFinance)
                holder.toAccountView.visibility = View.VISIBLE
                holder.toHeader.visibility = View.GONE
            } else {
                holder.toAccountView.visibility = View.GONE
                holder.toHeader.visibility = View.VISIBLE
            }
            // The amount suffix follows the source account's currency. With no source selected,
            // the currency passed on is null.
            val fromAccount = (state.from as? AccountSelection.AccountSelected)?.account
            val currency = fromAccount?.currency
            holder.amountInput.setSuffix(formatCurrencyCode(currency))
            // Called on every visible state with the raw selections, even when one side is still
            // unselected.
            model.buildTransfer(state.from, state.to)
        }
    }

    /**
     * Error style: the hint is shown as an error on the amount field.
     */
    private fun showHint(hint: String?) {
        holder.amountInput.showError()
        holder.amountInput.setHint(hint)
    }

    /**
     * Neutral style with the right-side view disabled. The Cleared amount state uses it with a
     * null hint.
     */
    private fun showHintWithoutRightView(hint: String?) {
        holder.amountInput.hideError()
        holder.amountInput.setHint(hint)
        holder.amountInput.setRightViewEnable(false)
    }

    /**
     * Clears the error and enables the right-side view. A null hint leaves the current hint text
     * and its visibility untouched.
     */
    private fun showHintVisible(hint: String?) {
        holder.amountInput.hideError()
        holder.amountInput.setRightViewEnable(true)
        if (hint != null) {
            holder.amountInput.setHint(hint)
            holder.amountInput.setHintVisible(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard both at the activity level and for the amount field, so returning to
        // the screen does not reopen it.
        activity?.hideKeyboard()
        holder.amountInput.hideSoftInput()
    }

    /**
     * Tears down the loading dialog before the view goes away and nulls both references. A later
     * LoadingState then builds a fresh dialog.
     */
    override fun onDestroyView() {
        loadingIndicator?.hide()
        dialog?.dismiss()
        loadingIndicator = null
        dialog = null
        super.onDestroyView()
    }

    /**
     * Swapping accounts only happens without a template; on a template screen the click has no
     * effect.
     */
    fun onSelectedChanged(isNewFinanceFrom: Boolean) {
        if (model.template == null) {
            holder.amountInput.hideSoftInput()
            selectModel.switchFinances(isNewFinanceFrom)
            model.setIsModelInitialized()
        }
    }

    /**
     * A restricted finance gets a disabled selector and no right chevron, so it cannot be tapped
     * to change.
     */
    fun bindAccountView(selectorView: AccountSelectorView, finance: FinanceModel, isFinanceRestricted: Boolean) {
        selectorView.top = finance.getFormattedFullAmount()
        selectorView.setMiddle(finance.name)
        selectorView.isEnabled = !isFinanceRestricted
        selectorView.setRightIcon(if (isFinanceRestricted) null else getDrawable(requireContext(), R.drawable.ic_right))
    }

    /**
     * The transfer state is examined twice. First it creates or removes the loading dialog; last
     * it sets the footer and may finish or confirm. The blocks in between handle the command,
     * amount hint, banner, search progress, subtitle and submit button, in that order.
     */
    fun renderViewState(state: ScreenState) {
        when (state.transfer) {
            TransferState.LoadingState -> {
                val message = source.transferLoadingMessage
                // The dialog is built only while none exists, so repeated LoadingState emissions
                // do not stack dialogs. It cannot be cancelled by the user.
                if (dialog == null) {
                    loadingIndicator = LoadingView(requireContext(), message)
                    val fullscreenDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    fullscreenDialog.setContentView(loadingIndicator!!)
                    fullscreenDialog.setCancelable(false)
                    dialog = fullscreenDialog
                    dialog?.show()
                    dialog?.fadeIn()?.start()
                    loadingIndicator?.show()
                }
            }
            else -> {
                // Any transfer state other than LoadingState dismisses the dialog, if one is
                // showing.
                loadingIndicator?.hide()
                dialog?.dismiss()
                loadingIndicator = null
                dialog = null
            }
        }
        when (val command = state.command) {
            is ScreenCommand.OpenConfirm -> model.openConfirm()
            is ScreenCommand.SetTitle -> model.setTitle(command.title)
        }
        // Error, HintVisibleText, Prompt, Notice and Warning all use the error style. Hint and
        // HintVisible use the neutral visible hint. Cleared hides the hint and disables the
        // right-side view.
        when (val amount = state.amount) {
            ValidatedAmount.Cleared -> showHintWithoutRightView(null)
            is ValidatedAmount.Error -> showHint(amount.text)
            is ValidatedAmount.Hint -> showHintVisible(amount.text)
            is ValidatedAmount.HintVisible -> showHintVisible(amount.text)
            is ValidatedAmount.HintVisibleText -> showHint(amount.text)
            is ValidatedAmount.Prompt -> showHint(amount.text)
            is ValidatedAmount.Notice -> showHint(amount.text)
            is ValidatedAmount.Warning -> showHint(amount.text)
        }
        when (state.banner) {
            BannerState.Hidden -> holder.hintBanner.visibility = View.GONE
            BannerState.Shown -> holder.hintBanner.visibility = View.VISIBLE
        }
        // Idle and Cleared have identical effects: no progress, commission or subtitle.
        when (state.search) {
            SearchState.Idle -> {
                holder.progressView.visibility = View.GONE
                holder.progressView.stopAnimation()
                holder.commissionText.visibility = View.GONE
                holder.subtitleText.visibility = View.GONE
            }
            SearchState.Cleared -> {
                holder.progressView.visibility = View.GONE
                holder.progressView.stopAnimation()
                holder.commissionText.visibility = View.GONE
                holder.subtitleText.visibility = View.GONE
            }
            // Loading hides the amount hint and shows progress. The scroll to the bottom is
            // posted, so it runs after this visibility change instead of inside this call.
            SearchState.Loading -> {
                holder.amountInput.setHintVisible(false)
                holder.progressView.visibility = View.VISIBLE
                holder.progressView.post(ScrollToBottom(this))
                holder.commissionText.visibility = View.GONE
                holder.subtitleText.visibility = View.GONE
            }
            // Found stops the progress and reveals the commission and subtitle.
            SearchState.Found -> {
                holder.amountInput.setHintVisible(false)
                holder.progressView.visibility = View.GONE
                holder.progressView.stopAnimation()
                holder.commissionText.visibility = View.VISIBLE
                holder.subtitleText.visibility = View.VISIBLE
            }
        }
        when (val subtitle = state.subtitle) {
            // Empty passes null to showTextIfNotEmpty on the subtitle view.
            SubtitleState.Empty -> holder.subtitleText.showTextIfNotEmpty(null)
            is SubtitleState.Text -> holder.subtitleText.text = subtitle.text
        }
        when (val swap = state.swap) {
            SwapButtonState.Default -> updateSwapButton()
            is SwapButtonState.Reset -> updateSwapButton()
            is SwapButtonState.Enabled -> {
                // The title is built from the transfer button template and swap.text converted
                // with toString; a null text passes null to formatString.
                val type = swap.text
                holder.submitButton.isEnabled = true
                holder.submitButton.setIconDrawable(getDrawable(requireContext(), R.drawable.ic_chevron_right_24))
                holder.submitButton.title = formatString(source.transferButtonTitleWithAmount, type?.toString())
            }
        }
        // Finished also calls finishWithResult, and Confirmed calls openConfirm. Confirmed leaves
        // the footer's visibility as it was.
        when (state.transfer) {
            TransferState.Finished -> {
                holder.footerText.visibility = View.VISIBLE
                model.finishWithResult()
            }
            TransferState.Processing -> holder.footerText.visibility = View.VISIBLE
            TransferState.LoadingState -> holder.footerText.visibility = View.VISIBLE
            TransferState.Inactive -> holder.footerText.visibility = View.GONE
            TransferState.Confirmed -> model.openConfirm()
        }
    }

}
