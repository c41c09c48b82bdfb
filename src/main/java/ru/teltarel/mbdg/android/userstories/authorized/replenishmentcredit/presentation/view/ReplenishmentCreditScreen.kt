/*
 * Shows a screen for paying money into a credit from a chosen account: it builds its views through
 * a holder, receives its model, texts and account model by injection, and then turns each screen
 * state into view changes. onCreateView must inject before onViewCreated runs, because
 * onViewCreated at once reads model, source and params to fill texts and the starting amount, then
 * wires listener objects that each get this fragment. renderState applies one ScreenState in a
 * fixed order (card, card input, amount, loader, button), and later steps can overwrite what
 * earlier ones set. The fullscreen progress dialog is the only state kept between renders, and
 * hideLoading plus onDestroyView tear it down.
 */
package ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import app.bank.client.core.features.authorized.common.transfer.presentation.input.AmountWatcher
import app.bank.client.core.features.authorized.common.transfer.presentation.input.InputDesignDisabled
import app.bank.client.core.features.authorized.common.transfer.presentation.input.InputDesignError
import app.bank.client.core.features.authorized.common.transfer.presentation.input.InputDesignPlain
import app.bank.client.core.features.authorized.credit.replenishment.DiInjector
import replenishment.credit.ui.AccountClickListener
import replenishment.credit.ui.AccountObserver
import replenishment.credit.ui.AmountFieldState
import replenishment.credit.ui.AmountRightClickListener
import replenishment.credit.ui.AmountTextWatcher
import replenishment.credit.ui.BackButtonListener
import replenishment.credit.ui.BackPressedCallback
import replenishment.credit.ui.ButtonClickListener
import app.bank.client.core.features.authorized.credit.replenishment.ui.ButtonState
import replenishment.credit.ui.CardFieldState
import replenishment.credit.ui.RetryClickListener
import replenishment.credit.ui.FocusChangeListener
import replenishment.credit.ui.HeaderTextWatcher
import app.bank.client.core.features.authorized.credit.replenishment.ui.InputState
import replenishment.credit.ui.LoaderState
import replenishment.credit.ui.ReplenishmentCreditHolder
import replenishment.credit.ui.ReplenishmentViewModelFactory
import replenishment.credit.ui.RightClickListener
import replenishment.credit.ui.ScheduleParams
import replenishment.credit.ui.ScreenState
import replenishment.credit.ui.ScreenStateObserver
import replenishment.credit.ui.WatcherFactory
import app.bank.client.core.features.authorized.credit.replenishment.ui.createReplenishmentCreditHolder
import app.replenishment.credit.coroutines.ScreenModel
import app.bank.client.core.features.shared.ui.util.view.getOrZero
import viewutil.setVisible
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.bank.client.core.features.shared.ui.util.view.setupWindow
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.android.dialogs.ProgressView
import app.ui.util.symbol
import common.view.core.helpers.ViewHelpers
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class ReplenishmentCreditScreen : BaseFragment() {

    /**
     * These lateinit fields are set by DiInjector.injector.inject(this) in onCreateView; reading
     * one before that throws UninitializedPropertyAccessException.
     */
    lateinit var model: ScreenModel
    lateinit var source: ScreenSource
    lateinit var accountModel: SelectAccountViewModel

    /**
     * WatcherFactory serves as the lazy initializer, so one watcher is built on first use in
     * onViewCreated and the same instance is reused for every later view of this fragment.
     */
    private val watcherLazy: AmountWatcher by lazy(WatcherFactory)
    /**
     * Built on first read, which happens only when the model holds no amount text yet.
     */
    private val params: ScheduleParams by lazy(ReplenishmentViewModelFactory(this))

    /**
     * Replaced on every onCreateView, so it always points at the views of the current view.
     */
    private lateinit var holder: ReplenishmentCreditHolder

    /**
     * Both stay null unless the fullscreen loader is showing; bottomSheetDialog being non-null is
     * what stops a second dialog from being created.
     */
    private var bottomSheet: ProgressView? = null
    private var bottomSheetDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The holder must exist before inject and before onViewCreated, which reads every view
        // through it.
        holder = createReplenishmentCreditHolder(requireContext())
        activity?.setupWindow()
        DiInjector.injector.inject(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.setTitle(model.title())
        holder.toolbar.setOnBackButtonClickListener(BackButtonListener(this))
        // Bound to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not add a second one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = BackPressedCallback(this))
        holder.amountInput.setAfterTextChanged(AmountTextWatcher(this))
        // The card input gets both the shared amount watcher and its own after-text-changed
        // watcher.
        holder.cardInput.setWatcher(watcherLazy)
        holder.cardInput.setAfterTextChanged(HeaderTextWatcher(this))
        holder.accountSelector.setHeader(source.accountHeader)
        ViewHelpers.makeAccessible(holder.accountSelector)
        holder.primaryHeader.setHeaderText(source.cardHeader)
        ViewHelpers.resetDesign(false, 1, holder.cardInput)
        holder.cardInput.setPlaceholder(source.cardPlaceholder)
        holder.secondaryHeader.setHeaderText(source.amountHeader)
        holder.amountInput.setPlaceholder(source.amountPlaceholder)
        // Seeds the amount: with no stored text, the scheduled payment amount (through getOrZero)
        // is shown and also saved in the model; once the model holds text, a recreated view
        // restores it and params is never read.
        when (model.amountText().isEmpty()){
            true -> {
                holder.amountInput.setText(params.schedulePaymentAmount.getOrZero().toString())
                model.setAmountText(params.schedulePaymentAmount.getOrZero().toString())
            }
            false -> holder.amountInput.setText(model.amountText())
        }
        holder.amountInput.setRightButtonVisible(true)
        holder.amountInput.setHintVisible(true)
        holder.loader.setTitleText(source.loaderTitle)
        holder.actionLink.setText(source.actionText)
        // These views start hidden and are shown only by later renderState calls.
        holder.infoBlock.setVisible(false)
        holder.loader.setVisible(false)
        holder.actionLink.setVisible(false)
        holder.errorView.setVisible(false)
        holder.hintView.setVisible(false)
        holder.cardLoader.visibility = View.GONE
        holder.cardLoader.setTitleText(source.preloaderTitle)
        ViewHelpers.makeAccessible(holder.continueButton)
        holder.continueButton.setTitle(source.continueTitle)
        holder.footerText.setText(source.footerText)
        holder.footerText.visibility = View.GONE
        // Each listener object receives the fragment itself rather than a lambda.
        holder.actionLink.setOnClickListener(RetryClickListener(this))
        holder.continueButton.setOnClickListener(ButtonClickListener(this))
        holder.cardInput.setOnRightClick(RightClickListener(this))
        holder.amountInput.setFocusListener(FocusChangeListener(this))
        holder.amountInput.setOnRightClick(AmountRightClickListener(this))
        holder.accountSelector.setOnClickListener(AccountClickListener(this))
        // Both observers are bound to the view lifecycle and registered only after every view
        // above is configured.
        model.screenState().observe(viewLifecycleOwner, ScreenStateObserver(this))
        accountModel.state.observe(viewLifecycleOwner, AccountObserver(this))
    }

    /**
     * Public, so code outside this class can drive it. Branches set only some properties, and
     * anything a branch leaves alone keeps its earlier value; for example, Focused changes neither
     * design nor hint of the amount field.
     */
    fun renderState(state: ScreenState) {
        // Empty changes nothing; Selected fills the account selector only when model.finance()
        // returns a value, otherwise it is a no-op too.
        when(state.cardState){
            CardFieldState.Empty -> { }
            CardFieldState.Selected -> {
                when(val finance = model.finance()){
                    null -> { }
                    else -> {
                        holder.accountSelector.setTop(finance.getFormattedFullAmount())
                        holder.accountSelector.setMiddle(finance.name)
                        holder.fullAmountContainer.visibility = View.VISIBLE
                        // A null currency becomes an empty string before symbol() is applied.
                        holder.amountInput.setSuffix(finance.currency.orEmpty().symbol())
                    }
                }
            }
        }
        // Empty resets and clears the card field but, unlike the other non-loading branches,
        // leaves the card loader as it was.
        when(val inputState = state.inputState){
            is InputState.Empty -> {
                ViewHelpers.resetDesign(false, 1, holder.cardInput)
                holder.cardInput.setHeader(null)
                holder.cardInput.setRightButtonVisible(false)
                holder.cardInput.setText(null)
                holder.cardInput.setHintVisible(false)
            }
            is InputState.Error -> {
                holder.cardInput.setDesign(InputDesignError())
                holder.cardInput.setHeader(null)
                holder.cardInput.setRightButtonVisible(false)
                holder.cardInput.setHintVisible(true)
                holder.cardInput.setHint(inputState.hint)
                holder.cardLoader.visibility = View.GONE
                holder.cardLoader.cancelAnimation()
            }
            is InputState.Filled -> {
                holder.cardLoader.visibility = View.GONE
                holder.cardLoader.cancelAnimation()
                holder.cardInput.setDesign(InputDesignPlain())
                holder.cardInput.setHeader(inputState.header)
                holder.cardInput.setText(inputState.text)
                holder.cardInput.setHintVisible(false)
                holder.cardInput.setRightButtonVisible(false)
                // A Filled state with disabled true shows the text but makes the card field
                // non-editable.
                holder.cardInput.isEnabled = inputState.disabled.not()
                holder.cardInput.setRightViewEnable(false)
            }
            InputState.Disabled -> {
                holder.cardLoader.visibility = View.GONE
                holder.cardLoader.cancelAnimation()
                holder.cardInput.setHintVisible(false)
                holder.cardInput.setHeader(null)
                holder.cardInput.setDesign(InputDesignDisabled())
                holder.cardInput.setRightButtonVisible(false)
                // This lock on the amount field lasts only if the amount branch below does not
                // re-enable it: Hint, Placeholder and Focused set isEnabled true, and Typed sets
                // it from hasValue(), so the lock survives only with Hidden, Disabled or a Typed
                // state without a value.
                holder.amountInput.isEnabled = false
            }
            // Focus and keyboard are dropped before the spinner shows, so the user cannot keep
            // typing while the card is being looked up.
            InputState.Loading -> {
                holder.cardInput.clearFocus()
                holder.cardInput.hideKeyboard()
                holder.cardLoader.visibility = View.VISIBLE
                holder.cardLoader.show()
            }
        }
        // Content is made visible on every render, whatever the sub-states are.
        holder.contentView().visibility = View.VISIBLE
        when(state.amountState){
            AmountFieldState.Hidden -> {
                ViewHelpers.resetDesign(false, 1, holder.amountInput)
                holder.amountInput.setHintVisible(false)
                holder.amountInput.isEnabled = false
            }
            is AmountFieldState.Hint -> {
                ViewHelpers.resetDesign(false, 1, holder.amountInput)
                holder.amountInput.isEnabled = true
                holder.amountInput.setHint(state.amountState.hint)
            }
            is AmountFieldState.Placeholder -> {
                ViewHelpers.resetDesign(false, 1, holder.amountInput)
                holder.amountInput.setHintVisible(true)
                holder.amountInput.setHint(state.amountState.hint)
                holder.amountInput.isEnabled = true
            }
            is AmountFieldState.Typed -> {
                holder.amountInput.setHintVisible(true)
                holder.amountInput.setHint(state.amountState.hint)
                // Without a value the field returns to its base design, its text is cleared and it
                // is disabled; with a value it gets the active design and stays enabled.
                when(state.amountState.hasValue()){
                    false -> {
                        ViewHelpers.resetDesign(false, 1, holder.amountInput)
                        holder.amountInput.setText(null)
                    }
                    else -> ViewHelpers.applyActiveDesign(false, 1, holder.amountInput)
                }
                holder.amountInput.isEnabled = state.amountState.hasValue()
            }
            AmountFieldState.Focused -> {
                holder.amountInput.isEnabled = true
                holder.amountInput.requestInputFocus()
            }
            AmountFieldState.Disabled -> {
                holder.amountInput.isEnabled = false
            }
        }
        // Hidden, Shown and Error all call hideLoading, so moving to any non-fullscreen state
        // dismisses an open fullscreen dialog.
        when(state.loaderState){
            LoaderState.Hidden -> {
                holder.loader.visibility = View.GONE
                holder.loader.cancelAnimation()
                holder.errorView.visibility = View.GONE
                holder.actionLink.visibility = View.GONE
                hideLoading()
            }
            LoaderState.Shown -> {
                holder.loader.visibility = View.VISIBLE
                holder.loader.show()
                holder.errorView.visibility = View.GONE
                holder.actionLink.visibility = View.GONE
                hideLoading()
            }
            LoaderState.Fullscreen -> {
                holder.errorView.visibility = View.GONE
                holder.actionLink.visibility = View.GONE
                // Fullscreen leaves the inline loader untouched and only hides the error view and
                // action link.
                val title = source.loadingText
                // The fullscreen progress dialog is created only once
                when(bottomSheetDialog){
                    null -> {
                        bottomSheet = ViewHelpers.createProgress(this, "requireContext()", title)
                        val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                        ViewHelpers.attachContent(bottomSheet, dialog, bottomSheet, false)
                        bottomSheetDialog = dialog
                        // The dialog is shown before the progress view inside it.
                        bottomSheetDialog?.show()
                        bottomSheet?.show()
                    }
                }
            }
            is LoaderState.Error -> {
                holder.loader.visibility = View.GONE
                holder.loader.cancelAnimation()
                holder.errorView.visibility = View.VISIBLE
                holder.errorView.setMessage(state.loaderState.message)
                holder.actionLink.visibility = View.VISIBLE
                hideLoading()
            }
        }
        // Only Available shows the footer and sets its own title; Unavailable restores the default
        // title, and Pending keeps whatever title was last set.
        when(val buttonState = state.buttonState){
            is ButtonState.Unavailable -> {
                holder.continueButton.isEnabled = false
                holder.continueButton.setIconDrawable(DrawableUtils.getDrawable(holder.root, R.drawable.ic_chevron_right_24))
                holder.footerText.visibility = View.GONE
                holder.continueButton.setTitle(source.continueTitle)
            }
            is ButtonState.Available -> {
                holder.continueButton.isEnabled = true
                holder.continueButton.setIconDrawable(DrawableUtils.getDrawable(holder.root, R.drawable.ic_chevron_right_24))
                holder.footerText.visibility = View.VISIBLE
                holder.continueButton.setTitle(buttonState.title)
            }
            is ButtonState.Pending -> {
                holder.continueButton.isEnabled = false
                holder.continueButton.setIconDrawable(DrawableUtils.getDrawable(holder.root, R.drawable.ic_chevron_right_24))
                holder.footerText.visibility = View.GONE
            }
        }
    }

    /**
     * Only AccountSelected is handled; this when is a statement, so other selection types pass
     * silently.
     */
    fun handleAccountSelection(event: NalogSelectEvent){
        when(event.selection){
            is AccountSelection.AccountSelected -> {
                // A disabled selection removes the arrow icon and disables the selector, but the
                // account still goes to the model either way.
                holder.accountSelector.setRightIcon(when(event.disabled){
                    true -> null
                    false -> DrawableUtils.getDrawable(holder.root, R.drawable.ic_right)
                })
                holder.accountSelector.isEnabled = event.disabled.not()
                model.selectAccount(event.selection.account)
            }
        }
    }

    /**
     * With nothing shown, both safe calls are skipped; nulling the fields afterwards lets a later
     * Fullscreen state create a fresh dialog.
     */
    private fun hideLoading(){
        bottomSheet?.hide()
        bottomSheetDialog?.dismiss()
        bottomSheet = null
        bottomSheetDialog = null
    }

    /**
     * The dialog is dismissed before the view goes away, so it does not outlive the screen.
     */
    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

}
