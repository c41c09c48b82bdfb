package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.mobile.bank.core.features.authorized.products.info.views.binders.createBetweenMyAccountsHolder
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.Components
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.BackClickListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.BetweenMyAccountsViews
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.ButtonState
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.CalculationState
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.AmountChangedListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.AmountFocusListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.AmountRightClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.ClickListener
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.ContinueClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.FromAccountClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.FromPlaceholderClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.NavigationEvent
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.OverlayState
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.RetryClick
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.ScreenState
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.SelectAccountsObserver
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.StartLoaderRunnable
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.StateHolderObserver
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.SubtitleState
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.TransferState
import app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view.ValidatedAmount
import app.moneytransfers.betweenaccounts.commission.TransferConfirmPresenter
import app.mobile.bank.core.features.authorized.transfers.selectaccount.presentation.model.AccountSelection
import app.mobile.bank.core.features.authorized.transfers.selectaccount.presentation.model.PayData
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import app.ui.util.ViewUtils
import app.config.progress.ProgressView2
import app.cards.mapping.DrawableUtils
import app.cards.mapping.TextViewExtensions
import common.format.currency.extensions.toSuffix

import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import lib.ui.kit.widget.binding.setDesign

class ReplenishmentDirectDebitScreen : BaseFragment() {
    // Amount passed to the screen in its arguments
    val lazyValue: Lazy<String?> = lazy { arguments?.getString("PARAM_AMOUNT") }

    private lateinit var holder: BetweenMyAccountsViews
    lateinit var selectModel: SelectAccountViewModel
    lateinit var model: TransferConfirmPresenter
    lateinit var source: StringResources

    private var loadingDialog: ProgressView2? = null
    private var dialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container there is no context for the holder, so no view is created and holder
        // stays uninitialised.
        val holder = container?.context?.createBetweenMyAccountsHolder() ?: return null
        activity?.let { ViewUtils.hideSoftKeyboard(it) }
        // Injection must happen before anything reads source, model or selectModel, because they
        // are lateinit and would throw if still unset.
        Components.ScreenComponent.inject(this)

        this.holder = holder

        holder.toolbar.setTitle("Пополнение счёта")
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))
        holder.banner.setVisibility(View.GONE)


        holder.fromSelector.setHeader(source.accountHeader)
        holder.fromPlaceholder.setHeaderText(source.accountHeader)
        holder.fromPlaceholder.component.setText(source.sourceAccountText)
        holder.fromDivider.setVisibility(View.VISIBLE)
        ViewUtils.setVisible(holder.separator, false)

        holder.toSelector.setHeader(source.targetHeader)
        holder.toPlaceholder.setHeaderText(source.targetHeader)
        holder.toPlaceholder.component.setText(source.targetAccountText)
        holder.toDivider.setVisibility(View.VISIBLE)

        holder.amountHeader.setHeaderText(source.amountHeader)
        holder.amountInput.setPlaceholder(source.amountPlaceholder)

        holder.infoText.setText(source.infoText)
        holder.retryText.setText(source.actionText)
        holder.loadingText.setText(source.loadingText)


        // The continue button starts disabled until a ButtonState.Enabled is rendered.
        updateButtonState()

        holder.fromSelector.setOnClickListener(ClickListener(FromAccountClick(this)))
        holder.fromPlaceholder.setOnClickListener(ClickListener(FromPlaceholderClick(this)))

        // The prefilled amount is set before AmountChangedListener is attached, so setText does
        // not reach that listener. The model is told about it directly instead.
        lazyValue.value?.let { value ->
            holder.amountInput.setText(value)
            model.onAmountChanged(value)
            holder.amountInput.setHintVisible(true)
        }
        holder.amountInput.setAfterTextChanged(AmountChangedListener(this))
        holder.amountInput.setFocusListener(AmountFocusListener(holder, this))
        holder.amountInput.setOnRightClick(AmountRightClick(this))
        (holder.retryText).setOnClickListener(ClickListener(RetryClick(this)))
        (holder.continueButton).setOnClickListener(ClickListener(ContinueClick(this)))
        // Observers are registered last, after holder and every listener are set up. They are
        // bound to the view lifecycle, so they stop when the view is destroyed.
        selectModel.state.observe(viewLifecycleOwner, SelectAccountsObserver(this))
        model.getStateHolder().observe(viewLifecycleOwner, StateHolderObserver(this))

        return holder.rootView
    }

    private fun renderState(screenState: ScreenState) {
        val state = screenState.state
        if (state is TransferState.LoadingState) {
            val message = source.loadingMessage
            // Only one loading dialog exists at a time. Repeated LoadingState renders keep the
            // dialog that is already shown, and any other state clears it so the next load builds
            // a fresh one.
            if (dialog == null) {
                loadingDialog = ProgressView2(requireContext(), message)
                val theme=FullscreenDialog(requireContext(),ru.teltarel.android.beta.R.style.Teltarel_Fullscreen)
                theme.setContentView(loadingDialog!!)
                // The loading dialog cannot be closed with Back; it goes away only when a
                // non-loading state is rendered.
                theme.setCancelable(false)
                dialog = theme
                dialog?.show()
                loadingDialog?.start()
            }
        } else {
            // Stop the progress view before dismissing its dialog, then drop both references so
            // the check above sees no dialog.
            loadingDialog?.stop()
            dialog?.dismiss()
            loadingDialog = null
            dialog = null
        }

        when (val event = screenState.navigation) {
            is NavigationEvent.ShowTitle -> model.setTitle(event.title)
            is NavigationEvent.OpenConfirm -> model.openConfirm()

        }

        when (val value = screenState.amountValidation) {
            is ValidatedAmount.Valid -> showErrorHint(null)
            is ValidatedAmount.Error -> showErrorHint(value.message)
            is ValidatedAmount.Hint -> showPlaceholder(value.hint)
            is ValidatedAmount.HintVisible -> showPlaceholder(value.message)
            is ValidatedAmount.Warning -> showHint(value.message)
            is ValidatedAmount.Info -> showHint(value.message)
            is ValidatedAmount.Caution -> showHint(value.message)
            is ValidatedAmount.Note -> showHint(value.message)
        }

        when (screenState.overlay) {
            OverlayState.Hidden -> holder.infoText.setVisibility(View.GONE)
            OverlayState.Shown -> holder.infoText.setVisibility(View.VISIBLE)
        }

        when (screenState.calculation) {
            CalculationState.Idle -> {
                holder.loader.setVisibility(View.GONE)
                holder.loader.reset()
                holder.retryText.setVisibility(View.GONE)
                holder.errorText.setVisibility(View.GONE)
            }
            CalculationState.Calculating -> {
                // The amount hint is hidden while calculating and on failure. showPlaceholder
                // turns it back on only when it receives a non-null hint.
                holder.amountInput.setHintVisible(false)
                holder.loader.setVisibility(View.GONE)
                holder.loader.reset()
                holder.retryText.setVisibility(View.VISIBLE)
                holder.errorText.setVisibility(View.VISIBLE)
            }
            CalculationState.Done -> {
                holder.loader.setVisibility(View.GONE)
                holder.loader.reset()
                holder.retryText.setVisibility(View.GONE)
                holder.errorText.setVisibility(View.GONE)
            }
            CalculationState.Failed -> {
                holder.amountInput.setHintVisible(false)
                holder.loader.setVisibility(View.VISIBLE)
                // Starting the loader is posted, so it runs after this render call returns rather
                // than inside it.
                holder.loader.post(StartLoaderRunnable(this))
                holder.retryText.setVisibility(View.GONE)
                holder.errorText.setVisibility(View.GONE)
            }

        }

        when (val value = screenState.subtitle) {
            SubtitleState.Empty -> TextViewExtensions.showTextIfNotEmpty(holder.errorText, null)
            is SubtitleState.Text -> holder.errorText.setText(value.text)
        }

        when (val value = screenState.button) {
            // Idle and Reset both put the button back into its initial disabled state.
            ButtonState.Idle -> updateButtonState()
            is ButtonState.Reset -> updateButtonState()
            is ButtonState.Enabled -> {
                holder.continueButton.setEnabled(true)
                holder.continueButton.setIconDrawable(
                    DrawableUtils.getDrawable(requireContext(), ru.teltarel.android.beta.R.drawable.ic_chevron_right_24)
                )
                holder.continueButton.setTitle(
                    ViewUtils.format(source.buttonTitleFormat, value.value?.toString())
                )
            }
        }

        // The transfer state is handled after every other part of the screen state, so Ready
        // finishes only once the rest has been rendered.
        when (state) {
            TransferState.Ready -> {
                holder.loadingText.setVisibility(View.VISIBLE)
                model.finishWithResult()
            }
            TransferState.Processing -> holder.loadingText.setVisibility(View.VISIBLE)
            TransferState.LoadingState -> holder.loadingText.setVisibility(View.VISIBLE)
            TransferState.Done -> holder.loadingText.setVisibility(View.GONE)
            TransferState.Failed -> model.openConfirm()
        }
    }


    private fun onSelectChanged(receiverPlaceholder: Boolean) {
        // Switching accounts is only allowed while no commission is known. Otherwise the selection
        // is ignored.
        if (model.commission == null) {
            ViewUtils.hideKeyboard(holder.amountInput)
            selectModel.switchFinances(receiverPlaceholder)
            model.openInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is hidden on every start as well as on view creation, so it is also hidden
        // when the screen returns to the foreground.
        activity?.let { ViewUtils.hideSoftKeyboard(it) }
    }

    private fun bindAccountState(payData: PayData) {
        with(payData) {
            // When payData is not visible, nothing is rebound and the views keep whatever they
            // showed before.
            if (visible) {
                if (sourceState is AccountSelection.AccountSelected) {
                    bindAccount(holder.fromSelector, sourceState.financeModel, sourceLocked, true)
                    holder.fromSelector.setVisibility(View.VISIBLE)
                    holder.fromPlaceholder.setVisibility(View.GONE)
                } else{
                    holder.fromSelector.setVisibility(View.GONE)
                    holder.fromPlaceholder.setVisibility(View.VISIBLE)
                }
                if (targetState is AccountSelection.AccountSelected) {
                    bindAccount(holder.toSelector, targetState.financeModel, targetLocked, false)
                    holder.toSelector.setVisibility(View.VISIBLE)
                    holder.toPlaceholder.setVisibility(View.GONE)
                }else{
                    holder.toSelector.setVisibility(View.GONE)
                    holder.toPlaceholder.setVisibility(View.VISIBLE)
                }
                // This is null when no source account is selected, and the suffix is then built
                // from null.
                val currency = (sourceState as? AccountSelection.AccountSelected)?.financeModel?.currency

                holder.amountInput.setSuffix(currency.toSuffix())
                // The model is told about the accounts after the views are bound, even when one or
                // both accounts are not selected.
                model.onFinancesChanged(sourceState, targetState)
            }
        }

    }

    private fun bindAccount(
        view: AccountSelectorView,
        financeModel: FinanceModel,
        locked: Boolean,
        arrow: Boolean
    ) {
        view.setTop(financeModel.formattedFullAmount)
        view.setMiddle(financeModel.name)
        view.setEnabled(!locked)
        // Only the source selector shows an arrow. A locked account shows no icon and cannot be
        // clicked.
        if (arrow) {
            view.setRightIcon(if (locked) null else DrawableUtils.getDrawable(requireContext(), ru.teltarel.android.beta.R.drawable.ic_right))
        }
    }

    /**
     * A null value leaves the current hint text and its visibility as they were. It only resets
     * the design and enables the right view.
     */
    private fun showPlaceholder(value: String?) {
        holder.amountInput.setDesign()
        holder.amountInput.setRightViewEnable(true)
        value?.let {
            holder.amountInput.setHint(it)
            holder.amountInput.setHintVisible(true)
        }
    }

    /**
     * Warnings, info, cautions and notes share one flagged design and differ only in their text.
     */
    private fun showHint(value: String?) {
        holder.amountInput.setDesignWithFlag()
        holder.amountInput.setHint(value)
    }

    /**
     * Valid passes null here, which clears the hint. The right view stays disabled until
     * showPlaceholder enables it again.
     */
    private fun showErrorHint(value: String?) {
        holder.amountInput.setDesign()
        holder.amountInput.setHint(value)
        holder.amountInput.setRightViewEnable(false)


    }

    private fun updateButtonState() {
        holder.continueButton.setEnabled(false)
        holder.continueButton.setIconDrawable(
            DrawableUtils.getDrawable(requireContext(), ru.teltarel.android.beta.R.drawable.ic_chevron_right_24)
        )
        holder.continueButton.setTitle(source.buttonTitle)
    }




    // Entry points for the listener and observer classes of this screen
    companion object {
        /**
         * These functions give the screen's listener and observer classes access to private
         * members. getHolder must not be called before onCreateView has set holder.
         */
        fun getHolder(screen: ReplenishmentDirectDebitScreen) = screen.holder

        fun onSelectChanged(screen: ReplenishmentDirectDebitScreen, value: Boolean) =
            screen.onSelectChanged(value)

        fun renderAccountsOf(screen: ReplenishmentDirectDebitScreen, value: PayData) {
            screen.bindAccountState(value)
        }

        fun renderStateOf(screen: ReplenishmentDirectDebitScreen, value: ScreenState) =
            screen.renderState(value)
    }
}
