/*
 * Runs the screen for topping up a deposit from a chosen source finance. It builds its view tree
 * in code with Anko, hands the views to a ReplenishDepositViewHolder, and passes every user action
 * to a ReplenishDepositViewModel. Each state from stateLiveData goes to render, which redraws the
 * selectors, the amount hint, the commission area, the transfer button and a fullscreen progress
 * dialog. A separate selectEvents stream opens a bottom sheet of finances, and a pick there goes
 * back to the model. onCreateView must run before onViewCreated, because it creates the holder and
 * calls the injector, and everything after that reads holder, source and model.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import java.math.BigDecimal

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import app.bank.client.kit.ComponentLayouts
import app.accountselector.styles.PrimaryStyleHolder as AccountSelectorDesign
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as MainButtonDesign
import inputview.internal.colors.LightPrimaryColorScheme as InputColorSchemeHelper
import ui.formatters.DecimalInputFormatter as DecimalInputFormatterHelper
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme as ColorScheme
import app.config.ScreenSource
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.common.CommonExtensions
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2 as InfoPopup
import app.cards.mapping.TextViewExtensions
import app.config.views.ViewExtensions
import app.deposit.replenish.AmountValidation
import app.deposit.replenish.ButtonState
import app.deposit.replenish.ErrorState
import app.deposit.replenish.LimitState
import app.deposit.replenish.ReplenishDepositInjector
import app.deposit.replenish.ReplenishDepositViewHolder
import app.deposit.replenish.ReplenishDepositViewModel
import app.deposit.replenish.ReplenishDepositViewState
import app.deposit.replenish.ReplenishState
import app.deposit.replenish.SelectFinanceBinder
import app.deposit.replenish.TransferState
import app.deposit.replenish.TransferStatus
import app.transfers.finances.FinanceSheets
import app.accountselector.styles.HintStyleHolder as ErrorSelectorDesign
import app.ui.theme.ThemeUtils

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

class ReplenishDepositScreen : BaseFragment() {

    /**
     * Holds the titles, headers, hints and error texts used across the screen. It is lateinit and
     * nothing in this class assigns it, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: ScreenSource
    /**
     * Takes every click, text change and focus event, and supplies the states that render draws.
     * Its sourceFinance, targetFinance and isValid are also read directly while the selectors are
     * bound.
     */
    lateinit var model: ReplenishDepositViewModel

    /**
     * Assigned at the end of onCreateView; every bind, render and show method reads views through
     * it.
     */
    private lateinit var holder: ReplenishDepositViewHolder
    /**
     * The popup and progressDialog are non-null only while a sending state is on screen. render
     * creates a dialog only when progressDialog is null, so repeated sending states never stack
     * dialogs.
     */
    private var progressPopup: InfoPopup? = null
    private var progressDialog: Dialog? = null
    /**
     * Holds the finance bottom sheet opened by showFinances; it is dismissed before a new sheet
     * opens and in onDestroyView.
     */
    private var resultDialog: Dialog? = null
    /**
     * Filled once in onViewCreated and used only for the sheet height; until it is filled,
     * heightPixels is 0.
     */
    private val displayMetrics = DisplayMetrics()
    /**
     * The binder and its adapter are created once in onViewCreated and reused by every
     * showFinances call, which only swaps their items.
     */
    private lateinit var selectFinanceBinder: SelectFinanceBinder
    private lateinit var selectFinanceBindAdapter: ListBinderAdapter

    /**
     * Kept as fields so that render hands the same listener instances to the views on every state,
     * rather than new lambdas each time.
     */
    private val onSourceFinanceClick: (View) -> Unit = { model.onSourceFinanceClick() }
    /**
     * Bound to the retry label in the Failed commission state, where it reloads the commission;
     * onSecondButtonCallback serves the Dismissed state.
     */
    private val onFirstButtonCallback: (View) -> Unit = { model.loadCommission() }
    private val onSecondButtonCallback: (View) -> Unit = { model.reload() }

    /**
     * Fills both selectors from the model's finances. A missing finance shows a balance formatted
     * from zero and a null name. The source selector gets an arrow and a click listener only when
     * model.isValid is false; when it is true, both are removed. The target selector never gets an
     * icon. The amount suffix follows the source currency, not the target's.
     */
    private fun bindAccounts() {
        holder.fromSelector.setDesign(AccountSelectorDesign())
        val sourceFinance = model.sourceFinance
        holder.fromSelector.top = (
            CommonExtensions.formatBalance(
                sourceFinance?.balance ?: BigDecimal.ZERO,
                sourceFinance?.currency
            )
        )
        holder.fromSelector.setMiddle(model.sourceFinance?.name)
        if (model.isValid) {
            holder.fromSelector.setRightIcon(null)
            holder.fromSelector.setOnClickListener(null)
        } else {
            holder.fromSelector.setOnClickListener(onSourceFinanceClick)
            holder.fromSelector.setRightIcon(ViewExtensions.drawableOf(requireContext(), R.drawable.ic_right))
        }

        holder.toSelector.setDesign(AccountSelectorDesign())
        val targetFinance = model.targetFinance
        holder.toSelector.top = (
            CommonExtensions.formatBalance(
                targetFinance?.balance ?: BigDecimal.ZERO,
                targetFinance?.currency
            )
        )
        holder.toSelector.setMiddle(targetFinance?.name)
        holder.input.setSuffix(ThemeUtils.currencySuffix(model.sourceFinance?.currency))
        holder.toSelector.setRightIcon(null)
    }

    /**
     * Puts the button back to disabled, with the chevron and the plain title. It runs at start-up
     * and for both the Hidden and Disabled button states, so in both of those states the button
     * stays visible but cannot be pressed.
     */
    private fun bindTransferButton() {
        holder.transferButton.isEnabled = false
        holder.transferButton.setIconDrawable(
            ViewExtensions.drawableOf(requireContext(), R.drawable.ic_chevron_right_24)
        )
        holder.transferButton.setTitle(source.transferButtonTitle)
    }

    /**
     * Redraws the whole screen from a single state, so each branch sets every property it owns.
     * Order matters: the errorState block runs after the commission block and can hide the infobox
     * that block showed, and the last statement overrides the right view's visibility whatever the
     * hint helpers set.
     */
    private fun render(state: ReplenishDepositViewState) {
        // Entering Sending builds a non-cancelable fullscreen dialog around the popup, shows it
        // and animates it in. Any other transfer state hides and drops both, so the next Sending
        // state starts fresh.
        if (state.transferState == TransferState.TransferStateSending) {
            val text = source.transferProgressText
            if (progressDialog == null) {
                val popup = InfoPopup(requireContext(), text)
                progressPopup = popup
                val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                dialog.setContentView(popup)
                dialog.setCancelable(false)
                progressDialog = dialog
                progressDialog?.show()
                // animateAppearance may return null, and start is called only when an animator
                // comes back.
                progressDialog?.let { CommonExtensions.animateAppearance(it)?.start() }
                progressPopup?.show()
            }
        } else {
            progressPopup?.hide()
            progressDialog?.dismiss()
            progressPopup = null
            progressDialog = null
        }

        // An Error delegates to the model with its title, and LimitStateEmpty asks the model to
        // close the screen. Either way, the rest of render still runs for this state.
        when (val limitState = state.limitState) {
            is LimitState.Error -> model.showLimitError(limitState.title)
            is LimitState.LimitStateEmpty -> model.closeScreen()
            else -> Unit
        }

        // Pending and Completed both bind the accounts normally. Failed keeps the source selector
        // as usual but switches the target to the error design, shows the error text and clears
        // its name.
        when (val accountsState = state.accountsState) {
            TransferStatus.Pending -> bindAccounts()
            is TransferStatus.Failed -> {
                holder.fromSelector.setDesign(AccountSelectorDesign())
                val sourceFinance = model.sourceFinance
                holder.fromSelector.top = (
                    CommonExtensions.formatBalance(
                        sourceFinance?.balance ?: BigDecimal.ZERO,
                        sourceFinance?.currency
                    )
                )
                holder.fromSelector.setMiddle(sourceFinance?.name)
                holder.toSelector.setDesign(ErrorSelectorDesign())
                holder.toSelector.top = (source.targetAccountErrorText)
                holder.toSelector.setMiddle(null)
                holder.input.setSuffix(ThemeUtils.currencySuffix(sourceFinance?.currency))
            }
            TransferStatus.Completed -> bindAccounts()
        }

        // Maps the amount validation to the hint line. For example, AmountTooSmall shows its own
        // message with the right action enabled, while AmountTooBig shows the default hint in the
        // error look. The helpers that set the error look do not touch the right view's enabled
        // flag.
        when (val validation = state.inputState.state) {
            is AmountValidation.AmountNotEntered -> showInputHint(state.inputState.defaultHint)
            is AmountValidation.AmountTooBig -> showInputError(state.inputState.defaultHint)
            is AmountValidation.AmountTooSmall -> showInputHintWithAction(validation.message)
            is AmountValidation.AmountWithCommissionTooBig -> showInputHintWithAction(state.inputState.defaultHint)
            is AmountValidation.Valid -> showInputHintWithAction(validation.message)
            is AmountValidation.ValidBeforeCommission -> showInputError(validation.message)
            is AmountValidation.OverLimit -> showInputError(validation.message)
            // Idle turns the error look on with a null hint.
            AmountValidation.Idle -> showInputError(null)
            // Pending removes the error, the hint text and the hint itself.
            AmountValidation.Pending -> {
                holder.input.hideError()
                holder.input.setHint(null)
                holder.input.setHintVisible(false)
            }
        }

        // Only Failed and Dismissed show the retry label. They bind it to different actions:
        // Failed retries the commission, Dismissed asks for an update. The listener is replaced
        // each time.
        when (val commissionState = state.commissionState) {
            // In these three states the hint comes back and the preloader, retry label and infobox
            // are all hidden, and the preloader animation is stopped.
            ReplenishState.Idle, ReplenishState.Submitting, ReplenishState.Cancelled -> {
                holder.input.setHintVisible(true)
                holder.progress.visibility = View.GONE
                holder.progress.stop()
                holder.repeatLabel.visibility = View.GONE
                holder.errorInfobox.visibility = View.GONE
            }
            ReplenishState.Failed -> {
                holder.input.setHintVisible(false)
                holder.progress.visibility = View.GONE
                holder.progress.stop()
                holder.repeatLabel.visibility = View.VISIBLE
                holder.errorInfobox.visibility = View.VISIBLE
                holder.repeatLabel.setOnClickListener(onFirstButtonCallback)
            }
            is ReplenishState.Loading -> {
                val message = commissionState.message
                holder.progress.setTitleText(message)
                holder.progress.start()
                holder.input.setHintVisible(false)
                holder.progress.visibility = View.VISIBLE
                // keep the preloader in sight
                holder.progress.post { holder.root.fullScroll(View.FOCUS_DOWN) }
                holder.repeatLabel.visibility = View.GONE
                holder.errorInfobox.visibility = View.GONE
            }
            // Unlike Failed, this branch leaves the hint visibility as the earlier render left it.
            ReplenishState.Dismissed -> {
                holder.progress.visibility = View.GONE
                holder.progress.stop()
                holder.repeatLabel.visibility = View.VISIBLE
                holder.errorInfobox.visibility = View.VISIBLE
                holder.repeatLabel.setOnClickListener(onSecondButtonCallback)
            }
        }

        // Empty hides the infobox even when Failed or Dismissed has just made it visible. Error
        // and Dismissed set only the text, so visibility stays as the commission block left it.
        when (val errorState = state.errorState) {
            ErrorState.Empty -> holder.errorInfobox.visibility = View.GONE
            is ErrorState.Error -> holder.errorInfobox.message = errorState.message
            ErrorState.Dismissed -> holder.errorInfobox.setMessage(source.commissionErrorText)
        }

        // Ready enables the button and builds its title by formatting transferButtonAmountTitle
        // with the label as a string. A null label is passed on as null.
        when (val buttonState = state.buttonState) {
            ButtonState.Hidden -> bindTransferButton()
            is ButtonState.Disabled -> bindTransferButton()
            is ButtonState.Ready -> {
                val buttonText = buttonState.label
                holder.transferButton.isEnabled = true
                holder.transferButton.setIconDrawable(
                    ViewExtensions.drawableOf(requireContext(), R.drawable.ic_chevron_right_24)
                )
                holder.transferButton.setTitle(
                    CommonExtensions.format(source.transferButtonAmountTitle, buttonText?.toString())
                )
            }
        }

        // TransferStateReady calls fetchAccounts on every render that carries it, not only on the
        // first. Success hides the transfer-period caption, and Hidden asks the model to close the
        // screen.
        when (state.transferState) {
            TransferState.TransferStateReady -> {
                holder.transferPeriod.visibility = View.VISIBLE
                model.fetchAccounts()
            }
            TransferState.TransferStateIdle -> holder.transferPeriod.visibility = View.VISIBLE
            TransferState.TransferStateSending -> holder.transferPeriod.visibility = View.VISIBLE
            TransferState.TransferStateSuccess -> holder.transferPeriod.visibility = View.GONE
            TransferState.TransferStateHidden -> model.closeScreen()
        }

        // The right-hand input view is hidden while the amount is pending or the commission is
        // failed or cancelled. This overrides the enable flag set by the hint helpers.
        val processing = state.inputState.state == AmountValidation.Pending ||
                state.commissionState == ReplenishState.Failed ||
                state.commissionState == ReplenishState.Cancelled
        holder.input.rightView.visibility = if (processing) View.GONE else View.VISIBLE
    }

    /**
     * Turns the error look on and sets the hint; the right view's enabled flag is left as it was.
     */
    private fun showInputError(message: String?) {
        holder.input.showError()
        holder.input.setHint(message)
    }

    /**
     * Clears the error and disables the right action, as for an amount not yet entered.
     */
    private fun showInputHint(hint: String?) {
        holder.input.hideError()
        holder.input.setHint(hint)
        holder.input.setRightViewEnable(false)
    }

    /**
     * Clears the error and enables the right action, which triggers tryLoadCommission through the
     * listener set in onViewCreated.
     */
    private fun showInputHintWithAction(hint: String?) {
        holder.input.hideError()
        holder.input.setHint(hint)
        holder.input.setRightViewEnable(true)
    }

    /**
     * Hides the soft keyboard whenever the screen stops, if the fragment is still attached to an
     * activity.
     */
    override fun onStop() {
        super.onStop()
        activity?.let { CommonExtensions.hideKeyboard(it) }
    }

    /**
     * Dismisses both dialogs before the view goes away so they do not outlive it. Nulling them
     * means a Sending state after the view is recreated builds a new progress dialog.
     */
    override fun onDestroyView() {
        progressPopup?.hide()
        progressDialog?.dismiss()
        progressPopup = null
        progressDialog = null
        resultDialog?.dismiss()
        resultDialog = null
        super.onDestroyView()
    }

    /**
     * Builds the whole layout in code, then creates the holder and runs injection.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container the fragment gets no view, so no holder is created and no injection is
        // done.
        val ctx = container?.context ?: return null

        // These locals are assigned inside the Anko builder lambdas and then passed to the holder,
        // so they must all be set before the holder is built.
        lateinit var navigationBar: NavigationToolBar
        lateinit var fromSelector: AccountSelectorView
        lateinit var fromSeparator: View
        lateinit var toSelector: AccountSelectorView
        lateinit var toSeparator: View
        lateinit var inputWithHeader: ComponentWithHeaderView<InputView>
        lateinit var progress: BankPreloaderView
        lateinit var errorInfobox: ErrorInfobox
        lateinit var repeatLabel: TextView
        lateinit var transferButton: ButtonView
        lateinit var transferPeriod: TextView

        // The root is a full-size scroll view, which lets render scroll down to the preloader.
        val root = ctx.scrollView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = ThemeUtils.color(context, R.attr.backgroundColorWhite)

            verticalLayout {
                // Each ankoView inflates a component layout through its factory, and theme 0
                // applies no theme override.
                navigationBar = ankoView({ c ->
                    CommonExtensions.inflateView(c, ComponentLayouts.navigationtoolbar) as NavigationToolBar
                }, 0) {
                    setDesign(ColorScheme())
                    setBackButtonDrawable(
                        ViewExtensions.vectorDrawable(this, R.drawable.ic_navigation_primary_left)
                    )
                }

                fromSelector = ankoView({ c ->
                    CommonExtensions.inflateView(c, ComponentLayouts.accountselectorview) as AccountSelectorView
                }, 0) {
                    setDesign(AccountSelectorDesign())
                    setRightIcon(ViewExtensions.vectorDrawable(this, R.drawable.ic_right))
                }
                (fromSelector.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(24)
                    leftMargin = dip(16)
                    rightMargin = dip(7)
                }

                // A 1dp grey line between the two selectors; toSeparator below repeats it under
                // the target.
                fromSeparator = view {
                    backgroundColor = ThemeUtils.color(context, R.attr.uiColorStrokeGrey)
                }
                (fromSeparator.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    height = dip(1)
                    topMargin = dip(20)
                    horizontalMargin = dip(16)
                }

                toSelector = ankoView({ c ->
                    CommonExtensions.inflateView(c, ComponentLayouts.accountselectorview) as AccountSelectorView
                }, 0) {
                    setDesign(AccountSelectorDesign())
                    setRightIcon(null)
                }
                (toSelector.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(20)
                    leftMargin = dip(16)
                    rightMargin = dip(7)
                }

                toSeparator = view {
                    backgroundColor = ThemeUtils.color(context, R.attr.uiColorStrokeGrey)
                }
                (toSeparator.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    height = dip(1)
                    topMargin = dip(20)
                    horizontalMargin = dip(16)
                }

                // Wraps an InputView under a header. The decimal formatter watches the typed text,
                // and the right button starts hidden.
                inputWithHeader = ankoView({ c -> ComponentWithHeaderView<InputView>(c) }, 0) {
                    component = ankoView({ c ->
                        CommonExtensions.inflateView(c, ComponentLayouts.input_view) as InputView
                    }, 0) {
                        setDesign(InputColorSchemeHelper())
                        setRightIcon(ViewExtensions.vectorDrawable(this, R.drawable.ic_navigation_primary))
                        setRightButtonVisible(false)
                        setWatcher(DecimalInputFormatterHelper())
                    }
                }
                (inputWithHeader.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(20)
                    horizontalMargin = dip(16)
                }

                // The preloader is centred, with its title in the primary text colour; render
                // starts and stops it.
                progress = ankoView({ c -> BankPreloaderView(c) }, 0) {
                    ThemeUtils.setTextColor(titleView, ThemeUtils.color(context, R.attr.textColorPrimary))
                }.lparams {
                    topMargin = dip(20)
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                // The infobox shows a warning-tinted info icon, and render sets its message.
                errorInfobox = ankoView({ c -> ErrorInfobox(c) }, 0) {
                    val icon = ViewExtensions.vectorDrawable(this, R.drawable.ic_product_info_white)
                    ViewExtensions.tint(icon, ThemeUtils.color(context, R.attr.uiColorWarning))
                    setIconDrawable(icon)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(20)
                    horizontalMargin = dip(16)
                }

                // The retry label uses a caps caption style with a tinted repeat icon at its
                // start; render binds its click target.
                repeatLabel = ankoView({ c ->
                    AppCompatTextView(c, null, android.R.attr.textViewStyle)
                }, R.style.Rbmk_CaptionCaps1) {
                    textColor = ThemeUtils.color(context, R.attr.textColorPrimary)
                    setAllCaps(true)
                    compoundDrawablePadding = ThemeUtils.dpToPx(context, 14)
                    val icon = ViewExtensions.vectorDrawable(this, R.drawable.ic_operation_repeat_small)
                    ViewExtensions.tint(icon, ThemeUtils.color(context, R.attr.uiOnWhiteNavigation))
                    TextViewExtensions.setStartDrawable(this, icon)
                }.lparams {
                    width = wrapContent
                    height = wrapContent
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dip(16)
                }

                transferButton = ankoView({ c -> ButtonView(c) }, 0) {
                    setDesign(MainButtonDesign())
                }
                (transferButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(24)
                    horizontalMargin = dip(16)
                }

                // The caption under the button is centred with wide side margins, and render
                // toggles its visibility.
                transferPeriod = ankoView({ c ->
                    AppCompatTextView(c, null, android.R.attr.textViewStyle)
                }, R.style.Rbmk_Caption1) {
                    textColor = ThemeUtils.color(context, R.attr.textColorSecondary)
                }
                transferPeriod.gravity = Gravity.CENTER_HORIZONTAL
                transferPeriod.lparams {
                    width = matchParent
                    height = wrapContent
                    verticalMargin = dip(16)
                    horizontalMargin = dip(60)
                }
            }.lparams {
                width = matchParent
                height = matchParent
            }
        }
        // Turns off the overscroll glow on the root.
        root.overScrollMode = View.OVER_SCROLL_NEVER

        // The holder receives both the header wrapper and the InputView inside it, which later
        // code uses as holder.input.
        val viewHolder = ReplenishDepositViewHolder(
            root,
            navigationBar,
            fromSelector,
            fromSeparator,
            toSelector,
            toSeparator,
            inputWithHeader,
            inputWithHeader.component,
            progress,
            errorInfobox,
            repeatLabel,
            transferButton,
            transferPeriod
        )
        // Injection happens before the holder is assigned and the view is returned, since
        // onViewCreated reads source and model right away.
        ReplenishDepositInjector.inject(this)
        holder = viewHolder
        return viewHolder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills displayMetrics for the sheet height; with no activity attached it stays at zero.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        holder.navigationBar.setTitle(source.replenishDepositTitle)
        holder.navigationBar.setOnBackButtonClickListener { model.goBack() }
        holder.fromSelector.setHeader(source.fromAccountHeader)
        holder.fromSeparator.visibility = View.VISIBLE
        holder.toSelector.setHeader(source.toAccountHeader)
        holder.toSeparator.visibility = View.VISIBLE
        holder.inputWithHeader.setHeaderText(source.amountHeader)
        holder.input.setPlaceholder(source.amountPlaceholder)
        holder.input.setHint(source.amountHint)
        holder.repeatLabel.text = source.retryText
        holder.transferPeriod.text = source.transferInfoText
        // The button starts disabled until render gets a Ready state.
        bindTransferButton()

        // The binder is added to the adapter it was built with, so the sheet's list is drawn by
        // it.
        selectFinanceBindAdapter = ListBinderAdapter()
        selectFinanceBinder = SelectFinanceBinder(selectFinanceBindAdapter)
        selectFinanceBindAdapter.addBinder(selectFinanceBinder)

        // Every text change goes to the model. Losing or gaining focus and tapping the right icon
        // both try to load the commission.
        holder.input.setAfterTextChanged { model.onInputChanged(it) }
        holder.input.setFocusListener { model.tryLoadCommission() }
        holder.input.setOnRightClick { model.tryLoadCommission() }
        // Pressing transfer only refreshes the limit; the result comes back through limitState in
        // render.
        holder.transferButton.setOnClickListener { model.refreshLimit() }

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on recreation.
        model.stateLiveData.observe(viewLifecycleOwner, Observer { render(it) })
        model.selectEvents.observe(viewLifecycleOwner, Observer { event ->
            showFinances(event.finances, event.selectedId)
        })
    }

    /**
     * Opens the finance picker after closing any earlier one. The sheet height is capped at the
     * screen height minus the toolbar and 8dp. For example, with a 1920px screen, a 168px toolbar
     * and a density of 3, the cap is 1920 - 168 - 24 = 1728px.
     */
    private fun showFinances(listFinance: List<FinanceNewModel>, itemSelectedId: String) {
        resultDialog?.dismiss()
        resultDialog = null
        val height = displayMetrics.heightPixels
        val maxHeight = height - holder.navigationBar.height - requireActivity().dip(8)

        selectFinanceBinder.setItems(listFinance)
        selectFinanceBinder.selectedId = itemSelectedId
        selectFinanceBinder.refresh()
        // A tap passes the chosen finance to the model; this code does not dismiss the sheet
        // itself.
        selectFinanceBinder.onItemClick = { model.selectSourceFinance(it) }

        val financeDialog = FinanceSheets.createAttachmentView(requireContext())
        financeDialog.title.text = source.selectAccountTitle
        financeDialog.list.adapter = selectFinanceBindAdapter

        // The new sheet is kept so the next call or onDestroyView can dismiss it.
        resultDialog = ThemeUtils.showBottomSheet(requireContext(), financeDialog.root, maxHeight)
    }
}
