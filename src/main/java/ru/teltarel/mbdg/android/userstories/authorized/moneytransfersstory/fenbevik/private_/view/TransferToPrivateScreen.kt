/*
 * Builds a money-transfer form for a private payee in code with Anko and drives it from view-model
 * state. onCreateView creates the view tree into local variables, packs them into a holder, and
 * returns its root. onViewCreated then sets texts and listeners, calls model.initialize, and
 * subscribes to the model's state and event LiveData and to the account view model. Each render
 * method turns one state or event object (screen, field, bank lookup, validation, confirmation,
 * account selection) into visibility, design and hint changes, and some report back to the model.
 * Every method reads holder, which only onCreateView assigns, so none of them may run before the
 * view exists.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import viewutil.applyTextColor
import viewutil.getColor as colorFromAttr
import common.format.currency.util.formatCurrencyCode as currencySymbol
import viewutil.dpToPx
import app.ui.util.setBottomPadding
import app.ui.util.windowManager
import fenbevik.navigation.state.ValidationState

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import app.config.StringResources as TextSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent as AccountSelectionEvent
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection as AccountSelectionState
import selectaccount.presentation.viewmodel.SelectAccountViewModel as AccountSelectionViewModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.fields.view.FieldRule
import fenbevik.navigation.bind
import fenbevik.navigation.viewmodel.TransferToPrivateViewModel
import app.templates.list.ServerIconTarget as IconTarget
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view.TemplateDescriptionView
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboardFrom
import app.ui.util.inflateView
import ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions.describeOperationType
import ru.teltarel.mbdg.android.utils.KeyboardWatcher
import app.cards.mapping.DrawableUtils.vectorDrawable as loadVectorDrawable
import app.cards.mapping.DrawableUtils.setLeftDrawable as setDrawableStart
import app.cards.mapping.DrawableUtils.tint
import app.cards.mapping.DrawableUtils.vectorDrawable
import app.resources.LayoutIds as ComponentLayouts
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import app.accountselector.styles.DefaultStyleHolder as AccountSelectorDesign
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryButtonDesign
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import app.ui.credit.colors.DefaultColorScheme as CounterInputDesign
import app.ui.credit.colors.ErrorColorScheme as ErrorCounterInputDesign
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix
import obnotix.style.ObnoTixStyle as ObnoTixDesign
import obnotix.style.LightObnoTixStyle as LargeObnoTixDesign
import obnotix.style.LightCaptionObnoTixStyle as SmallObnoTixDesign
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import inputview.internal.colors.DefaultColorScheme as DefaultInputDesign
import inputview.internal.colors.DarkErrorColorScheme as ErrorInputDesign
import inputview.internal.colors.DarkFocusColorScheme as HintInputDesign
import inputview.internal.colors.DarkSecondaryColorScheme as IdleInputDesign
import inputview.internal.colors.LightPrimaryColorScheme as NeutralInputDesign
import ui.formatters.PlainNumberFormatter as AccountNumberWatcher
import ui.formatters.DecimalInputFormatter as AmountWatcher
import ui.formatters.PlainNumberFormatter as BikWatcher
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

class TransferToPrivateScreen : BaseFragment() {

    /**
     * Nothing in this class assigns source, model or accountModel, so they must be set before
     * onViewCreated runs; reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: TextSource
    lateinit var model: TransferToPrivateViewModel
    lateinit var accountModel: AccountSelectionViewModel
    /**
     * Assigned only in onCreateView, after the whole view tree has been built; all render methods
     * and listeners reach views through it.
     */
    lateinit var holder: TransferToPrivateScreenHolder
    /**
     * Created anew in each onResume when an activity is attached, and destroyed in onPause, so
     * each watcher lives for one resumed period.
     */
    lateinit var keyboardWatcher: KeyboardWatcher
    /**
     * Set in onViewCreated and used by renderBankState to load bank logos, so bank results can
     * only be rendered after onViewCreated.
     */
    lateinit var glide: RequestManager

    /**
     * Reusable buffer that ShowBankInfo fills with the current display size before it sizes the
     * bank-info dialog.
     */
    val displayMetrics = DisplayMetrics()

    /**
     * Both hides and stops the preloader animation; it is called from the HideKeyboard action and
     * from every validation state except Progress, Navigate and Exit.
     */
    fun hideProgress() {
        holder.preloader.visibility = View.GONE
        holder.preloader.stop()
    }

    /**
     * Runs in three stages on each state emission: it refreshes the account selector when loading
     * is done, handles the state's one-shot action, and then reapplies the hint and design of
     * every input field.
     */
    fun renderState(state: TransferToPrivateState) {
        if (state.screenState == ScreenState.Loaded) {
            // With no selected account the selector and the amount suffix keep their earlier
            // values.
            val finance = model.selectedFinance()
            if (finance != null) {
                // The selector shows the formatted balance on top and the account name in the
                // middle, and the amount field's suffix becomes the account's currency symbol.
                holder.accountSelector.top = finance.getFormattedFullAmount()
                holder.accountSelector.setMiddle(finance.name)
                holder.amountInput.setSuffix(currencySymbol(finance.currency))
            }
        }
        // Only the actions listed below change the view; any other value, null included, goes to
        // the else branch and does nothing.
        when (val action = state.action) {
            ScreenAction.HideKeyboard -> {
                hideKeyboardFrom(holder.view)
                hideProgress()
            }
            is ScreenAction.ShowBankInfo -> {
                val bankInfo = action.bankInfo
                // The dialog height is the display height minus the toolbar height plus 8dp. For
                // example, with a 2400px display, a 168px toolbar and a density of 3 (8dp = 24px),
                // the dialog gets 2400 - 192 = 2208px.
                val height = holder.toolbar.height
                val offset = dpToPx(requireActivity(), 8) + height
                // getMetrics fills the shared displayMetrics buffer, and the dialog height is then
                // read from that buffer.
                holder.view.context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                showDialog(
                    holder.view.context,
                    createBikInfoDialog(
                        layoutInflater, source.bankInfoTitle, bankInfo.name,
                        bankInfo.swiftBic, bankInfo.correspondenAccount, bankInfo.address
                    ).view,
                    displayMetrics.heightPixels - offset
                )
                // The model is told that the dialog was shown only after showDialog returns.
                model.onBikInfoShown()
            }
            ScreenAction.ClearBank -> {
                // The visibility check means clearSelectedCard runs only when a bank is actually
                // shown, so a second ClearBank in a row changes nothing.
                if (holder.bankLayout.visibility == View.VISIBLE) {
                    holder.bankLayout.visibility = View.GONE
                    holder.bankIcon.setImageDrawable(null)
                    holder.bankName.text = ""
                    model.clearSelectedCard()
                }
            }
            ScreenAction.ShowAccountError -> holder.payeeAccError.visibility = View.VISIBLE
            ScreenAction.HideAccountError -> holder.payeeAccError.visibility = View.GONE
            ScreenAction.ShowBikError -> holder.bikError.visibility = View.VISIBLE
            ScreenAction.HideBikError -> holder.bikError.visibility = View.GONE
            is ScreenAction.FillFields -> {
                val texts = action.texts
                // A null or empty value leaves that field as it is, so FillFields can add text but
                // can never clear a field.
                if (!texts.bik.isNullOrEmpty()) holder.bikInput.setText(texts.bik)
                if (!texts.payee.isNullOrEmpty()) holder.payeeInput.setText(texts.payee)
                if (!texts.payeeAccount.isNullOrEmpty()) holder.payeeAccInput.setText(texts.payeeAccount)
                if (!texts.purpose.isNullOrEmpty()) holder.purposeInput.setText(texts.purpose)
                if (!texts.amount.isNullOrEmpty()) holder.amountInput.setText(texts.amount)
            }
            ScreenAction.ShowAmountButton -> holder.amountInput.setRightButtonVisible(true)
            ScreenAction.HideAmountButton -> holder.amountInput.setRightButtonVisible(false)
            else -> Unit
        }
        // The BIK and payee-account fields are InputViews and go through renderInputHint; the
        // payee and purpose fields are CounterInputViews and only get their design switched by
        // bindCounterHint.
        renderInputHint(state.bikState, holder.bikInput)
        bindCounterHint(state.payeeState, holder.payeeInput)
        renderInputHint(state.payeeAccState, holder.payeeAccInput)
        bindCounterHint(state.purposeState, holder.purposeInput)
        // NoHint and Reset give the same result: a neutral design with the hint hidden. Show keeps
        // the neutral design and Highlight switches to the error design, and in both the hint is
        // visible only when its text is neither null nor empty.
        when (val hint = state.amountHint) {
            AmountHintState.NoHint -> {
                holder.amountInput.setDesign(NeutralInputDesign())
                holder.amountInput.setHintVisible(false)
            }
            is AmountHintState.Reset -> {
                holder.amountInput.setDesign(NeutralInputDesign())
                holder.amountInput.setHintVisible(false)
            }
            is AmountHintState.Show -> {
                holder.amountInput.setDesign(NeutralInputDesign())
                holder.amountInput.setHintVisible(!hint.text.isNullOrEmpty())
                holder.amountInput.setHint(hint.text)
            }
            is AmountHintState.Highlight -> {
                holder.amountInput.setDesign(ErrorInputDesign())
                holder.amountInput.setHintVisible(!hint.text.isNullOrEmpty())
                holder.amountInput.setHint(hint.text)
            }
            else -> Unit
        }
    }

    /**
     * Paired with onResume, which creates a fresh watcher each time, so listeners from an earlier
     * resume do not pile up.
     */
    override fun onPause() {
        super.onPause()
        keyboardWatcher.destroy()
    }

    override fun onResume() {
        super.onResume()

        // The keyboard is hidden first, and the new watcher then reports visibility changes to
        // this fragment through KeyboardVisibilityListener.
        activity?.let {
            hideKeyboard(it)
        }

        activity?.let {
            keyboardWatcher = KeyboardWatcher(it).apply { addListener(KeyboardVisibilityListener(this@TransferToPrivateScreen)) }
        }
    }

    /**
     * Within this class, only the HintEnabled validation branch turns the button back on and shows
     * the description again.
     */
    fun disableSubmit() {
        holder.nextButton.isEnabled = false
        holder.descriptionText.visibility = View.GONE
    }

    /**
     * Only an AccountSelected selection is handled; any other selection state leaves the view and
     * the model unchanged.
     */
    fun renderAccountSelection(event: AccountSelectionEvent) {
        val state = event.selection
        if (state is AccountSelectionState.AccountSelected) {
            // A locked selection drops the right arrow icon and disables the selector, so the user
            // cannot open account selection again.
            holder.accountSelector.setRightIcon(
                if (event.locked) {
                    null
                } else {
                    loadVectorDrawable(requireContext(), R.drawable.ic_right)
                }
            )
            holder.accountSelector.isEnabled = !event.locked
            // The previous account is read before selectAccount replaces it, so the comparison
            // sees the old and the new code.
            val previous = model.selectedFinance()
            model.selectAccount(state.account)
            // model.reload runs when the account code changes, including the first selection,
            // where previous is null. Picking the account that is already selected again does not
            // reload.
            if (previous?.accountCode != state.account.accountCode) {
                model.reload()
            }
        }
    }

    /**
     * Each child view is created inside Anko builder lambdas and stored in the local lateinit
     * variables below, which are then passed to the holder in one call. If there is no container,
     * no view is built and null is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val parentContext = container?.context ?: return null

        lateinit var toolbar: NavigationToolBar
        lateinit var templateDescription: TemplateDescriptionView
        lateinit var accountSelector: AccountSelectorView
        lateinit var divider: View
        lateinit var bankLayout: LinearLayout
        lateinit var bankIcon: ImageView
        lateinit var bankName: AppCompatTextView
        lateinit var bankInfoIcon: ImageView
        lateinit var bikHeader: ComponentWithHeaderView<InputView>
        lateinit var bikInput: InputView
        lateinit var bikError: ErrorInfobox
        lateinit var payeeHeader: ComponentWithHeaderView<CounterInputView>
        lateinit var payeeInput: CounterInputView
        lateinit var payeeAccHeader: ComponentWithHeaderView<InputView>
        lateinit var payeeAccInput: InputView
        lateinit var payeeAccError: ErrorInfobox
        lateinit var purposeHeader: ComponentWithHeaderView<CounterInputView>
        lateinit var purposeInput: CounterInputView
        lateinit var amountHeader: ComponentWithHeaderView<InputView>
        lateinit var amountInput: InputView
        lateinit var preloader: BankPreloaderView
        lateinit var errorInfobox: ErrorInfobox
        lateinit var retryText: AppCompatTextView
        lateinit var nextButton: ButtonView
        lateinit var descriptionText: AppCompatTextView
        lateinit var obnoTix: ObnoTix

        // The root stacks three parts vertically: the toolbar, a scrolling form, and the field
        // switcher pinned at the bottom.
        val root = parentContext.verticalLayout {
            backgroundColor = colorFromAttr(context, R.attr.backgroundColorWhite)

            toolbar = ankoView({ inflateView(it, ComponentLayouts.navigationtoolbar) as NavigationToolBar }, 0) {
                setBackButtonDrawable(vectorDrawable(this, R.drawable.ic_navigation_primary_left))
            }.lparams(width = matchParent, height = wrapContent)

            // A weight of 1 lets the scroll view take all the height that the toolbar and the
            // switcher leave free.
            scrollView {
                layoutParams = LinearLayout.LayoutParams(matchParent, matchParent).apply {
                    weight = 1.0f
                }
                verticalLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                    setBottomPadding(dpToPx(context, 28))

                    templateDescription = ankoView({
                        inflateView(it, R.layout.template_description_view) as TemplateDescriptionView
                    }, 0) {}
                    (templateDescription.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(16)
                        leftMargin = dip(16)
                        rightMargin = dip(16)
                    }

                    accountSelector = ankoView({
                        inflateView(it, ComponentLayouts.accountselectorview) as AccountSelectorView
                    }, 0) {
                        setDesign(AccountSelectorDesign())
                        setRightIcon(vectorDrawable(this, R.drawable.ic_chevron_right_small))
                    }
                    (accountSelector.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(16)
                        leftMargin = dip(16)
                        rightMargin = dip(16)
                    }

                    divider = view {
                        backgroundColor = colorFromAttr(context, R.attr.backgroundColorВrightGrey)
                    }
                    (divider.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        height = dip(1)
                        topMargin = dip(22)
                        horizontalMargin = dip(16)
                    }

                    // Each ComponentWithHeaderView wraps one input: the child is built inside the
                    // header view's lambda and then set as its component.
                    bikHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(27)
                            horizontalMargin = dip(16)
                        }
                        bikInput = ankoView({ inflateView(it, ComponentLayouts.input_view) as InputView }, 0) {
                            setDesign(DefaultInputDesign())
                            setHintVisible(false)
                            setRightButtonVisible(false)
                            setWatcher(BikWatcher())
                            // BIK input is limited to 9 characters.
                            setMaxLength(9)
                        }
                        component = bikInput
                    }

                    // Hidden until renderBankState receives Found; the ClearBank action hides it
                    // again and resets the icon and name.
                    bankLayout = linearLayout {
                        setGravity(Gravity.CENTER_VERTICAL)
                        visibility = View.GONE
                        bankIcon = imageView {
                            imageResource = R.drawable.ic_other_bank
                        }.lparams {
                            width = dip(40)
                            height = dip(40)
                        }
                        bankName = ankoView({
                            AppCompatTextView(it, null, android.R.attr.textViewStyle)
                        }, R.style.Rbmk_Caption1) {
                            textColor = colorFromAttr(context, R.attr.colorTextPrimary)
                        }.lparams {
                            weight = 1.0f
                            leftMargin = dip(16)
                        }
                        bankInfoIcon = imageView {
                            imageResource = R.drawable.ic_bank_info
                        }
                    }.lparams {
                        width = matchParent
                        topMargin = dip(16)
                        leftMargin = dip(16)
                        rightMargin = dip(10)
                    }

                    // Hidden at first; it becomes visible on BankState.NotFound or the
                    // ShowBikError action, and only HideBikError hides it again.
                    bikError = ankoView({ ErrorInfobox(it) }, 0) {
                        val icon = vectorDrawable(this, R.drawable.ic_product_info)
                        tint(icon, colorFromAttr(context, R.attr.uiColorWarning))
                        setIconDrawable(icon)
                        visibility = View.GONE
                    }
                    (bikError.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(26)
                        horizontalMargin = dip(16)
                    }

                    payeeHeader = ankoView({ ComponentWithHeaderView<CounterInputView>(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(27)
                            horizontalMargin = dip(16)
                        }
                        payeeInput = ankoView({
                            inflateView(it, ComponentLayouts.counter_input_view) as CounterInputView
                        }, 0) {
                            setDesign(CounterInputDesign())
                            // Payee text is capped at 160 characters and purpose text (below) at
                            // 210.
                            maxTextLength = 160
                            hintVisible = false
                        }
                        component = payeeInput
                    }

                    payeeAccHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(27)
                            horizontalMargin = dip(16)
                        }
                        payeeAccInput = ankoView({ inflateView(it, ComponentLayouts.input_view) as InputView }, 0) {
                            setDesign(DefaultInputDesign())
                            setHintVisible(false)
                            setRightButtonVisible(false)
                            setWatcher(AccountNumberWatcher())
                        }
                        component = payeeAccInput
                    }

                    // Shown and hidden only by the ShowAccountError and HideAccountError actions.
                    payeeAccError = ankoView({ ErrorInfobox(it) }, 0) {
                        val icon = vectorDrawable(this, R.drawable.ic_product_info)
                        tint(icon, colorFromAttr(context, R.attr.uiColorWarning))
                        setIconDrawable(icon)
                        visibility = View.GONE
                    }
                    (payeeAccError.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(26)
                        horizontalMargin = dip(16)
                    }

                    purposeHeader = ankoView({ ComponentWithHeaderView<CounterInputView>(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(27)
                            horizontalMargin = dip(16)
                        }
                        purposeInput = ankoView({
                            inflateView(it, ComponentLayouts.counter_input_view) as CounterInputView
                        }, 0) {
                            setDesign(CounterInputDesign())
                            maxTextLength = 210
                            hintVisible = false
                        }
                        component = purposeInput
                    }

                    amountHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(27)
                            horizontalMargin = dip(16)
                        }
                        amountInput = ankoView({ inflateView(it, ComponentLayouts.input_view) as InputView }, 0) {
                            // The amount field starts with the hint design, but renderState
                            // switches it to the neutral or error design on every state.
                            setDesign(HintInputDesign())
                            setWatcher(AmountWatcher())
                            setRightIcon(vectorDrawable(this, R.drawable.ic_navigation_primary))
                            setHintVisible(false)
                            setRightButtonVisible(false)
                        }
                        component = amountInput
                    }

                    // Its visibility is not set here; renderValidation shows and starts it on
                    // Progress and hides it in most other states.
                    preloader = ankoView({ BankPreloaderView(it) }, 0) {
                        titleView.applyTextColor(colorFromAttr(context, R.attr.textColorPrimary))
                        titleStyle = R.style.Rbmk_Caption1
                    }
                    (preloader.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(6)
                        horizontalMargin = dip(16)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

                    // Unlike bikError and payeeAccError, this box is not hidden at creation;
                    // renderValidation hides it in every state except ErrorMessage, which fills in
                    // its message.
                    errorInfobox = ankoView({ ErrorInfobox(it) }, 0) {
                        val icon = vectorDrawable(this, R.drawable.ic_product_info)
                        tint(icon, colorFromAttr(context, R.attr.uiColorWarning))
                        setIconDrawable(icon)
                    }
                    (errorInfobox.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(20)
                        horizontalMargin = dip(16)
                    }

                    // Shown together with errorInfobox on ValidationState.ErrorMessage, and
                    // clicking it goes to RetryClickAction.
                    retryText = ankoView({
                        AppCompatTextView(it, null, android.R.attr.textViewStyle).apply {
                            isAllCaps = true
                        }
                    }, R.style.Rbmk_CaptionCaps1) {
                        textColor = colorFromAttr(context, R.attr.textColorPrimary)
                        val icon = vectorDrawable(this, R.drawable.ic_operation_repeat_small)
                        tint(icon, colorFromAttr(context, R.attr.uiOnWhiteNavigation))
                        setDrawableStart(this, icon)
                        compoundDrawablePadding = dpToPx(context, 14)
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = dip(20)
                        horizontalMargin = dip(16)
                    }

                    // Disabled at creation, so the form cannot be submitted until validation
                    // reaches HintEnabled.
                    nextButton = ankoView({ ButtonView(it) }, 0) {
                        setIconDrawable(vectorDrawable(this, R.drawable.ic_chevron_right_24))
                        setDesign(PrimaryButtonDesign())
                        isEnabled = false
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(29)
                        bottomMargin = dip(4)
                        horizontalMargin = dip(16)
                    }

                    descriptionText = ankoView({
                        AppCompatTextView(it, null, android.R.attr.textViewStyle)
                    }, R.style.Rbmk_Caption1) {
                        textColor = colorFromAttr(context, R.attr.textColorHint)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    (descriptionText.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(8)
                        horizontalMargin = dip(16)
                    }
                }
            }

            obnoTix = ankoView({ inflateView(it, ComponentLayouts.fieldswitcherview) as ObnoTix }, 0) {
                val metrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(metrics)
                val heightPixels = metrics.heightPixels
                // Short screens get the smaller switcher assets and design
                if (heightPixels > 640) {
                    previousDrawable = vectorDrawable(this, R.drawable.ic_field_switcher_previous_16)
                    nextDrawable = vectorDrawable(this, R.drawable.ic_field_switcher_next_16)
                } else {
                    previousDrawable = vectorDrawable(this, R.drawable.ic_field_switcher_previous_14)
                    nextDrawable = vectorDrawable(this, R.drawable.ic_field_switcher_next_14)
                }
                // The same 640-pixel display-height threshold picks the design, so the icon size
                // and the design always match. For example, a display 1920px high gets the 16
                // icons and LargeObnoTixDesign.
                val design: ObnoTixDesign = if (heightPixels > 640) {
                    LargeObnoTixDesign()
                } else {
                    SmallObnoTixDesign()
                }
                // The switcher's height comes from the chosen design's size, converted from dp
                // with dip.
                layoutParams = ViewGroup.LayoutParams(matchParent, dip(design.sizes.height))
                layoutParams = layoutParams
                setDesign(design)
            }
        }

        // The arguments are positional, so their order must stay the same as the holder
        // constructor's parameter order.
        holder = TransferToPrivateScreenHolder(
            root, toolbar, templateDescription, accountSelector, divider, bankLayout, bankIcon, bankName,
            bankInfoIcon, bikHeader, bikInput, bikError, payeeHeader, payeeInput, payeeAccHeader, payeeAccInput,
            payeeAccError, purposeHeader, purposeInput, amountHeader, amountInput, preloader, errorInfobox,
            retryText, nextButton, descriptionText, obnoTix
        )
        // bind is called only after holder is assigned, so anything it reaches through this
        // fragment can already use the views.
        bind(this)
        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        glide = Glide.with(this)
        // With no journey the plain transfer title is shown; otherwise the template title is
        // shown.
        holder.toolbar.setTitle(
            if (model.journey() == null) source.transferToPrivateTitle else source.templateTitle
        )
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))
        // The switcher is hidden here; the four text fields register with it below under indexes 1
        // to 4, while the amount field uses its own focus listener.
        holder.obnoTix.maxCount = 5
        holder.obnoTix.previousText = source.obnoTixPrevious
        holder.obnoTix.nextText = source.obnoTixNext
        holder.obnoTix.doneText = source.obnoTixDone
        holder.obnoTix.visibility = View.GONE
        holder.obnoTix.onCountFinishedListener = CountFinishedListener(this)
        setupFocus(holder.bikInput, 1, FieldRule.Text(source.bikHint))
        setupCounterFocus(holder.payeeInput, 2, FieldRule.Payee)
        setupFocus(holder.payeeAccInput, 3, FieldRule.Account(source.payeeAccHint))
        setupCounterFocus(holder.purposeInput, 4, FieldRule.Purpose)
        holder.obnoTix.onCountChangedListener = CountChangedListener(this)
        holder.templateDescription.visibility = if (model.journey() != null) View.VISIBLE else View.GONE
        if (model.journey() != null) {
            holder.templateDescription.visibility = View.VISIBLE
            val iconUrl = model.journey()?.icon
            // Without an icon URL, a default icon is chosen from the operation type; otherwise
            // Glide clears any pending load on the icon view and then loads the URL as a file into
            // IconTarget.
            if (iconUrl == null) {
                holder.templateDescription.setDefaultIcon(model.journey()?.operationType)
            } else {
                with(Glide.with(holder.view.context)) {
                    clear(holder.templateDescription.iconView)
                    asFile().load(iconUrl)
                        .into(IconTarget(holder.templateDescription.iconView, null))
                }
            }
            holder.templateDescription.nameView.text = model.journey()?.templateName
            holder.templateDescription.typeView.text = model.journey()?.operationType?.describeOperationType(source)
        }
        holder.accountSelector.setHeader(source.accountSelectorHeader)
        holder.accountSelector.setOnClickListener(ClickListener(AccountClickAction(this)))
        holder.bikHeader.setHeaderText(source.bikHeader)
        holder.bikInput.setPlaceholder(source.bikPlaceholder)
        holder.bikInput.setAfterTextChanged(BikTextChangedListener(this))
        // When a journey is present, the BIK, payee, account and purpose inputs are disabled, so
        // only the amount and the account choice stay editable.
        holder.bikInput.inputView.isEnabled = model.journey() == null
        holder.bankInfoIcon.setOnClickListener(ClickListener(InfoClickHandler(this)))
        holder.bikError.setMessage(source.bikErrorMessage)
        holder.payeeHeader.setHeaderText(source.payeeHeader)
        holder.payeeInput.placeholder = source.payeePlaceholder
        // Both counter inputs are passed to configureInput with false before their text listeners
        // are attached.
        configureInput(holder.payeeInput.inputView, false)
        holder.payeeInput.afterTextChanged = PayeeTextChangedListener(this)
        holder.payeeInput.inputView.isEnabled = model.journey() == null
        holder.payeeAccHeader.setHeaderText(source.payeeAccHeader)
        holder.payeeAccInput.setPlaceholder(source.payeeAccPlaceholder)
        holder.payeeAccInput.setAfterTextChanged(PayeeAccTextChangedListener(this))
        holder.payeeAccInput.inputView.isEnabled = model.journey() == null
        holder.payeeAccError.setMessage(source.payeeAccErrorMessage)
        holder.purposeHeader.setHeaderText(source.purposeHeader)
        holder.purposeInput.placeholder = source.purposePlaceholder
        configureInput(holder.purposeInput.inputView, false)
        holder.purposeInput.afterTextChanged = PurposeTextChangedListener(this)
        holder.purposeInput.inputView.isEnabled = model.journey() == null
        holder.amountHeader.setHeaderText(source.amountHeader)
        holder.amountInput.setPlaceholder(source.amountPlaceholder)
        holder.amountInput.setAfterTextChanged(TextChangeListener(this))
        holder.amountInput.setOnRightClick(RightClickListener(this))
        holder.amountInput.setFocusListener(AmountFocusListener(this))
        holder.retryText.text = source.retryText
        holder.retryText.setOnClickListener(ClickListener(RetryClickAction(this)))
        holder.nextButton.setTitle(source.nextButtonTitle)
        holder.nextButton.setOnClickListener(ClickListener(ButtonClick(this)))
        holder.descriptionText.text = source.nextDescription
        holder.descriptionText.visibility = View.GONE
        // The model is initialised before the observers are attached. Each observer is bound to
        // viewLifecycleOwner, so it is removed when the view is destroyed, while the fragment
        // itself can live on.
        model.initialize()
        model.state().observe(viewLifecycleOwner, StateObserver(this))
        model.events().bankState.observe(viewLifecycleOwner, BankStateObserver(this))
        model.events().validationState.observe(viewLifecycleOwner, ValidationStateObserver(this))
        model.events().confirmationState.observe(viewLifecycleOwner, ConfirmationStateObserver(this))
        accountModel.state.observe(viewLifecycleOwner, AccountObserver(this))
    }

    /**
     * For an InputView, FieldState decides the hint text, its visibility and the design. Text and
     * Focused use the hint design, Message defers to applyHint, Error uses the error design and
     * disables submit, and Idle clears focus and uses the idle design.
     */
    fun renderInputHint(state: FieldState, view: InputView) {
        when (state) {
            is FieldState.Text -> {
                val text = state.text
                if (text != null) {
                    view.setHint(text)
                }
                // A Text state with null text hides the hint and leaves the old hint text in
                // place.
                view.setHintVisible(state.text != null)
                view.setDesign(HintInputDesign())
            }
            is FieldState.Message -> applyHint(view, state.message)
            FieldState.Focused -> {
                // In the Focused state the hint follows the real focus of the inner input: it is
                // visible only while that input has focus.
                view.setHintVisible(view.inputView.isFocused)
                view.setDesign(HintInputDesign())
            }
            is FieldState.Error -> {
                view.setDesign(ErrorInputDesign())
                val text = state.text
                // An Error with null text still switches to the error design and disables submit,
                // but leaves the hint as it was.
                if (text != null) {
                    view.setHint(text)
                    view.setHintVisible(true)
                    view.hintView.textColor = colorFromAttr(holder.view.context, R.attr.textColorPrimary)
                }
                disableSubmit()
            }
            FieldState.Idle -> {
                view.clearInputFocus()
                view.setDesign(IdleInputDesign())
                view.hintView.textColor = colorFromAttr(holder.view.context, R.attr.textColorPrimary)
            }
            else -> Unit
        }
    }

    /**
     * For counter inputs only the design changes, error or default. Idle does not clear focus as
     * renderInputHint does; it gives focus to the input.
     */
    fun bindCounterHint(state: FieldState, view: CounterInputView) {
        when (state) {
            is FieldState.Text -> view.setDesign(CounterInputDesign())
            is FieldState.Message -> view.setDesign(CounterInputDesign())
            FieldState.Focused -> view.setDesign(CounterInputDesign())
            is FieldState.Error -> view.setDesign(ErrorCounterInputDesign())
            FieldState.Idle -> view.focusInput()
            else -> Unit
        }
    }

    /**
     * NotFound only shows the BIK error and leaves any bank that is already shown; Found loads the
     * logo with a fallback image, fills in the name, reveals the bank row and then calls
     * model.onBankFound.
     */
    fun renderBankState(state: BankState) {
        when (state) {
            BankState.NotFound -> holder.bikError.visibility = View.VISIBLE
            is BankState.Found -> {
                val bankInfo = state.bankInfo
                holder.bankIcon.loadImage(bankInfo.logoUrl, glide, placeholder = R.drawable.ic_other_bank)
                holder.bankName.text = bankInfo.name
                holder.bankLayout.visibility = View.VISIBLE
                model.onBankFound()
            }
            BankState.Exit -> model.exit()
            else -> Unit
        }
    }

    /**
     * Both handled states just forward to the model; any other state is ignored.
     */
    fun renderConfirmation(state: ConfirmationState) {
        when (state) {
            is ConfirmationState.Next -> model.openConfirmation(state.data)
            ConfirmationState.Exit -> model.exit()
            else -> Unit
        }
    }

    /**
     * Each branch sets the preloader, the error box, the retry text and the submit button
     * together, so one state fully decides them. Only HintEnabled enables submit and shows the
     * description, and it also writes its message into the amount hint.
     */
    fun renderValidation(state: ValidationState) {
        when (state) {
            ValidationState.Reset -> {
                hideProgress()
                holder.errorInfobox.visibility = View.GONE
                holder.retryText.visibility = View.GONE
                disableSubmit()
            }
            ValidationState.Progress -> {
                holder.preloader.visibility = View.VISIBLE
                holder.preloader.start()
                holder.preloader.setTitleText(source.preloaderText)
                holder.errorInfobox.visibility = View.GONE
                holder.retryText.visibility = View.GONE
                disableSubmit()
            }
            is ValidationState.ErrorMessage -> {
                hideProgress()
                holder.errorInfobox.visibility = View.VISIBLE
                holder.errorInfobox.setMessage(state.message)
                holder.retryText.visibility = View.VISIBLE
                disableSubmit()
            }
            is ValidationState.HintEnabled -> {
                hideProgress()
                holder.errorInfobox.visibility = View.GONE
                holder.retryText.visibility = View.GONE
                holder.amountInput.setHintVisible(true)
                holder.amountInput.setHint(state.message)
                holder.nextButton.isEnabled = true
                holder.descriptionText.visibility = View.VISIBLE
            }
            is ValidationState.Fail -> {
                hideProgress()
                holder.errorInfobox.visibility = View.GONE
                holder.retryText.visibility = View.GONE
                disableSubmit()
                model.showError(state.error)
                holder.amountInput.clearInputFocus()
            }
            is ValidationState.Navigate -> model.openConfirmation(state.data)
            ValidationState.Exit -> model.exit()
            else -> Unit
        }
    }

    /**
     * The listener gets the fragment, the view, its validation rule and its switcher index, so
     * focus changes can be checked and reported per field.
     */
    fun setupFocus(view: InputView, index: Int, rule: FieldRule) {
        view.setFocusListener(InputFocusListener(this, view, rule, index))
    }

    /**
     * Counter inputs get a listener built from only the fragment and the index.
     */
    fun setupCounterFocus(view: CounterInputView, index: Int, rule: FieldRule) {
        view.focusListener = CounterFocusListener(this, index)
    }

    /**
     * The hint is shown only when the input has focus and the text is not null, and the keyboard
     * is then hidden. For example, a message that arrives while the field is not focused just
     * hides the hint.
     */
    fun applyHint(view: InputView, text: String?) {
        view.setDesign(HintInputDesign())
        if (view.inputView.isFocused && text != null) {
            view.setHint(text)
            view.setHintVisible(true)
            hideKeyboard(view.context)
        } else {
            view.setHintVisible(false)
        }
    }
}
