/*
 * Builds and drives a transfer form with bik, payee, payee account, uin, inn, kpp, purpose and
 * amount fields. The view tree is built in code with Anko, its views are packed into an
 * ActionWrapper kept in holder, and dependencies are injected right after. onViewCreated then sets
 * texts, attaches listener objects that each receive this fragment, calls model.load() and
 * subscribes observers to the model's and the account model's LiveData. Those observers and
 * listeners call back into the public handle methods, which update views and forward choices to
 * model. A bottom ObnoTix switcher steps through numbered fields: seven positions normally, eight
 * while the uin field is shown.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.legal.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.createBikInfoDialog
import app.templates.list.ServerIconTarget as ImageTarget
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.injectDependencies
import fenbevik.navigation.viewmodel.TransferToLegalViewModel as CardSource
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.AccountObserver
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.AccountSelectClickListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ActionWrapper
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ActivityWatcher
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ClickListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.BackClickListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.BankLogoEvent
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.BikInfoClickListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.BikWatcher
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ChangeAccountClick
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.CommissionCalculator
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ConfirmAction
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.CountChangedListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.CountFinishedListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.CounterFocusListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.DoneObserver
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ErrorObserver
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.FieldAction
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.FocusHandler
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.InputFocusListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.InputState
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.KeyboardListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.LoaderState
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ModelStateObserver
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.PayeeAccWatcher
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.PayeeWatcher
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.PaymentCardMapper
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.PurposeWatcher
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.RightClickHandler
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ScreenEvent
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ScreenState
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.ScreenStatus
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.SubmitClickListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.SumWatcher
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.TransactionObserver
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.UinCountChangedListener
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.UinWatcher
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.configureInput as applyInputMode
import ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions.describeOperationType
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard as dismissKeyboard
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.ui.util.inflateView as inflateLayout
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.loadImage
import app.cards.mapping.KeyboardVisibilityPopup
import app.cards.mapping.DrawableUtils.getIcon
import app.cards.mapping.DrawableUtils.setLeftDrawable
import app.cards.mapping.DrawableUtils.tint
import app.resources.LayoutIds as ComponentsR
import app.accountselector.styles.DefaultStyleHolder as PrimaryStyle
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryButtonDesign
import app.ui.typography.SingleLineCaptionStyle as SingleLineCaption
import app.ui.credit.colors.DefaultColorScheme as CounterFieldStyle
import app.ui.credit.colors.ErrorColorScheme
import obnotix.style.ObnoTixStyle
import obnotix.style.LightCaptionObnoTixStyle
import obnotix.style.LightObnoTixStyle
import inputview.internal.colors.DarkFocusColorScheme as ConfigurableColorScheme
import inputview.internal.colors.DefaultColorScheme as DefaultInputDesign
import inputview.internal.colors.DarkErrorColorScheme as ErrorInputDesign
import inputview.internal.colors.LightPrimaryColorScheme as SecondaryInputDesign
import ui.formatters.DecimalInputFormatter
import ui.formatters.PlainNumberFormatter
import ui.formatters.SpacedDigitsFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.ui.util.extensions.applyPadding
import common.format.currency.util.formatCurrencyCode as describeCurrency
import viewutil.getDimenPx as dimenPx
import common.foundation.core.extensions.getColorAttr
import app.ui.util.windowManager
import viewutil.applyTextColor
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.showDialog
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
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
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view.TemplateDescriptionView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

/**
 * The fragment keeps no form data of its own. Typed text reaches the model through the watcher
 * objects, and what is shown comes back as ScreenState, ScreenStatus and event objects passed to
 * the handle methods. Every handle method reads holder, and most read source or model, so they can
 * only run once onCreateView and onViewCreated have set things up.
 */
class TransferToLegalScreen : BaseFragment() {
    /**
     * Nothing in this class assigns source, model or accountModel. They must be set before
     * onViewCreated, which reads all three; an unset one throws on its first read. source supplies
     * the fixed texts of the screen.
     */
    lateinit var source: StringResources
    lateinit var model: CardSource
    lateinit var accountModel: SelectAccountViewModel
    /**
     * Set in onCreateView only when a container context exists. Every other method reaches views
     * through it, so it stays uninitialized if onCreateView returned null.
     */
    lateinit var holder: ActionWrapper
    private lateinit var keyboardWatcher: KeyboardVisibilityPopup
    /**
     * Bound to this fragment in onViewCreated and used for the bank logo in handleBankEvent. The
     * template icon is loaded through a separate request manager built from the view context.
     */
    private lateinit var glide: RequestManager
    /**
     * A reused buffer that the ShowDialog branch of handleState refills from the default display
     * each time, so the dialog is sized from the current screen height.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * The whole tree is built synchronously inside the Anko builders, so every lateinit local is
     * assigned by the time ActionWrapper is constructed. Its arguments are positional and follow
     * the same names as the locals.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container, or a container without a context, the method returns null. No view
        // then exists, holder stays unset and, under the Fragment contract, onViewCreated is not
        // called.
        container?.context?.let { screenContext ->
            lateinit var toolbar: NavigationToolBar
            lateinit var template: TemplateDescriptionView
            lateinit var accountSelector: AccountSelectorView
            lateinit var divider: View
            lateinit var selectedAccount: LinearLayout
            lateinit var accountLogo: ImageView
            lateinit var accountName: AppCompatTextView
            lateinit var bikInfoButton: ImageView
            lateinit var bikHeader: ComponentWithHeaderView<InputView>
            lateinit var bikInput: InputView
            lateinit var bikError: ErrorInfobox
            lateinit var payeeHeader: ComponentWithHeaderView<CounterInputView>
            lateinit var payeeInput: CounterInputView
            lateinit var payeeAccHeader: ComponentWithHeaderView<InputView>
            lateinit var payeeAccInput: InputView
            lateinit var payeeAccError: ErrorInfobox
            lateinit var uinHeader: ComponentWithHeaderView<InputView>
            lateinit var uinInput: InputView
            lateinit var payeeInnHeader: ComponentWithHeaderView<InputView>
            lateinit var payeeInnInput: InputView
            lateinit var kppHeader: ComponentWithHeaderView<InputView>
            lateinit var payeeKppInput: InputView
            lateinit var purposeHeader: ComponentWithHeaderView<CounterInputView>
            lateinit var purposeInput: CounterInputView
            lateinit var sumHeader: ComponentWithHeaderView<InputView>
            lateinit var sumInput: InputView
            lateinit var preloader: BankPreloaderView
            lateinit var errorBox: ErrorInfobox
            lateinit var changeAccount: AppCompatTextView
            lateinit var submitButton: ButtonView
            lateinit var hintText: AppCompatTextView
            lateinit var switcher: ObnoTix

            // The root column holds three children: the toolbar at the top, a scroll view with
            // weight 1 that takes all remaining height, and the field switcher below it. The
            // switcher is therefore outside the scrolling content and stays in place while the
            // form scrolls.
            val root = screenContext.verticalLayout {
                backgroundColor = context.getColorAttr(R.attr.backgroundColorWhite)

                // Each ankoView call of this kind inflates a layout from ComponentsR through
                // inflateLayout and casts the result. A layout whose root is another type would
                // fail the cast with ClassCastException. theme = 0 means Anko applies no extra
                // theme wrapper.
                toolbar = ankoView({
                    inflateLayout(it, ComponentsR.navigationtoolbar) as NavigationToolBar
                }, theme = 0) {
                    setBackButtonDrawable(getIcon(this, R.drawable.ic_navigation_primary_left))
                }.lparams(width = matchParent, height = wrapContent)

                scrollView {
                    layoutParams = LinearLayout.LayoutParams(matchParent, matchParent).apply {
                        weight = 1.0f
                    }

                    // The inner column of the form. Views appear top to bottom in the order they
                    // are added: template card, account selector, divider, bik block, bank row,
                    // bik error, payee, account, account error, uin, inn, kpp, purpose, amount,
                    // loader, error box, change-account text, submit button and caption.
                    verticalLayout {
                        layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                        applyPadding(context.dimenPx(28))

                        // The template card is always built, but onViewCreated leaves it GONE
                        // unless a template is selected.
                        template = ankoView({
                            inflateLayout(it, R.layout.template_description_view) as TemplateDescriptionView
                        }, theme = 0) {}
                        (template.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            topMargin = context.dimenPx(16)
                            leftMargin = context.dimenPx(16)
                            rightMargin = context.dimenPx(16)
                        }

                        accountSelector = ankoView({
                            inflateLayout(it, ComponentsR.accountselectorview) as AccountSelectorView
                        }, theme = 0) {
                            // The account selector starts with PrimaryStyle and a small chevron.
                            // onViewCreated gives it its header and click handler, and
                            // handleAccountSelection later swaps the icon for ic_right or removes
                            // it.
                            setDesign(PrimaryStyle())
                            setRightIcon(getIcon(this, R.drawable.ic_chevron_right_small))
                        }
                        (accountSelector.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            topMargin = context.dimenPx(16)
                            leftMargin = context.dimenPx(16)
                            rightMargin = context.dimenPx(16)
                        }

                        // A thin separator. The default params of a vertical LinearLayout give it
                        // full width, and its height is then replaced with dimenPx(1).
                        divider = view {
                            backgroundColor = context.getColorAttr(R.attr.backgroundColorВrightGrey)
                        }
                        (divider.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            height = context.dimenPx(1)
                            topMargin = context.dimenPx(22)
                            horizontalMargin = context.dimenPx(16)
                        }

                        // Each header block wraps one input: the inner ankoView adds the input
                        // into the header view, and component then points at it. The bik input
                        // takes at most 9 characters through PlainNumberFormatter. Its hint and
                        // right button start hidden, and applyInputDesign toggles the hint later.
                        bikHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(27)
                                horizontalMargin = context.dimenPx(16)
                            }
                            bikInput = ankoView({
                                inflateLayout(it, ComponentsR.input_view) as InputView
                            }, theme = 0) {
                                setDesign(DefaultInputDesign())
                                setHintVisible(false)
                                setRightButtonVisible(false)
                                setWatcher(PlainNumberFormatter())
                                setMaxLength(9)
                            }
                            component = bikInput
                        }

                        // A row that shows the bank found for the entered bik. It starts GONE, and
                        // only the Loaded case of handleBankEvent shows it;
                        // ScreenEvent.ClearAccount hides and empties it again. The name has weight
                        // 1, which pushes the info button to the right end.
                        selectedAccount = linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            visibility = View.GONE

                            accountLogo = imageView {
                                imageResource = R.drawable.ic_bic_default
                            }.lparams(width = wrapContent, height = wrapContent) {
                                width = context.dimenPx(40)
                                height = context.dimenPx(40)
                            }

                            accountName = ankoView({
                                AppCompatTextView(it, null, android.R.attr.textViewStyle)
                            }, theme = R.style.Rbmk_Caption1) {
                                textColor = context.getColorAttr(R.attr.colorTextPrimary)
                            }.lparams(width = wrapContent, height = wrapContent) {
                                weight = 1.0f
                                leftMargin = context.dimenPx(16)
                            }

                            bikInfoButton = imageView {
                                imageResource = R.drawable.ic_bank_info
                            }
                        }.lparams(width = wrapContent, height = wrapContent) {
                            // This overrides the wrapContent passed to lparams, so the row spans
                            // the full width.
                            width = matchParent
                            topMargin = context.dimenPx(16)
                            leftMargin = context.dimenPx(16)
                            rightMargin = context.dimenPx(10)
                        }

                        // Shown by BankLogoEvent.Hidden or ScreenEvent.ShowPrimary, and hidden
                        // only by ScreenEvent.HidePrimary. Its message is set in onViewCreated.
                        bikError = ankoView({ ErrorInfobox(it) }, theme = 0) {
                            val icon = getIcon(this, R.drawable.ic_product_info)
                            tint(icon, context.getColorAttr(R.attr.uiColorWarning))
                            setIconDrawable(icon)
                            visibility = View.GONE
                        }
                        (bikError.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dimenPx(26)
                            horizontalMargin = context.dimenPx(16)
                        }

                        // The payee name uses a CounterInputView capped at 160 characters.
                        // Purpose, further down, uses the same view type capped at 210.
                        payeeHeader = ankoView({ ComponentWithHeaderView<CounterInputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(27)
                                horizontalMargin = context.dimenPx(16)
                            }
                            payeeInput = ankoView({
                                inflateLayout(it, ComponentsR.counter_input_view) as CounterInputView
                            }, theme = 0) {
                                setDesign(CounterFieldStyle())
                                setMaxTextLength(160)
                                setHintVisible(false)
                            }
                            component = payeeInput
                        }

                        payeeAccHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(27)
                                horizontalMargin = context.dimenPx(16)
                            }
                            // The account number has no length cap here. SpacedDigitsFormatter is
                            // the only input rule this file sets on it.
                            payeeAccInput = ankoView({
                                inflateLayout(it, ComponentsR.input_view) as InputView
                            }, theme = 0) {
                                setDesign(DefaultInputDesign())
                                setHintVisible(false)
                                setRightButtonVisible(false)
                                setWatcher(SpacedDigitsFormatter())
                            }
                            component = payeeAccInput
                        }

                        // Toggled only by ScreenEvent.ShowSecondary and ScreenEvent.HideSecondary.
                        payeeAccError = ankoView({ ErrorInfobox(it) }, theme = 0) {
                            val icon = getIcon(this, R.drawable.ic_product_info)
                            tint(icon, context.getColorAttr(R.attr.uiColorWarning))
                            setIconDrawable(icon)
                            visibility = View.GONE
                        }
                        (payeeAccError.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dimenPx(26)
                            horizontalMargin = context.dimenPx(16)
                        }

                        // The uin block is the only one given SingleLineCaption, and it starts
                        // GONE. ScreenEvent.ShowFields reveals it and ResetFields hides it again.
                        // Its input allows up to 25 characters.
                        uinHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(26)
                                horizontalMargin = context.dimenPx(16)
                            }
                            setDesign(SingleLineCaption())
                            visibility = View.GONE
                            uinInput = ankoView({
                                inflateLayout(it, ComponentsR.input_view) as InputView
                            }, theme = 0) {
                                setDesign(DefaultInputDesign())
                                setHintVisible(false)
                                setRightButtonVisible(false)
                                setWatcher(PlainNumberFormatter())
                                setMaxLength(25)
                            }
                            component = uinInput
                        }

                        // inn takes up to 12 characters and kpp, below, up to 9. Both use
                        // PlainNumberFormatter.
                        payeeInnHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(27)
                                horizontalMargin = context.dimenPx(16)
                            }
                            payeeInnInput = ankoView({
                                inflateLayout(it, ComponentsR.input_view) as InputView
                            }, theme = 0) {
                                setDesign(DefaultInputDesign())
                                setHintVisible(false)
                                setRightButtonVisible(false)
                                setWatcher(PlainNumberFormatter())
                                setMaxLength(12)
                            }
                            component = payeeInnInput
                        }

                        kppHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(27)
                                horizontalMargin = context.dimenPx(16)
                            }
                            payeeKppInput = ankoView({
                                inflateLayout(it, ComponentsR.input_view) as InputView
                            }, theme = 0) {
                                setDesign(DefaultInputDesign())
                                setHintVisible(false)
                                setRightButtonVisible(false)
                                setWatcher(PlainNumberFormatter())
                                setMaxLength(9)
                            }
                            component = payeeKppInput
                        }

                        purposeHeader = ankoView({ ComponentWithHeaderView<CounterInputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(27)
                                horizontalMargin = context.dimenPx(16)
                            }
                            purposeInput = ankoView({
                                inflateLayout(it, ComponentsR.counter_input_view) as CounterInputView
                            }, theme = 0) {
                                setDesign(CounterFieldStyle())
                                setMaxTextLength(210)
                                setHintVisible(false)
                            }
                            component = purposeInput
                        }

                        // The amount field uses DecimalInputFormatter and a right icon whose
                        // button stays hidden until ScreenEvent.ShowRightButton. handleState sets
                        // its currency suffix from the selected account.
                        sumHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dimenPx(27)
                                horizontalMargin = context.dimenPx(16)
                            }
                            sumInput = ankoView({
                                inflateLayout(it, ComponentsR.input_view) as InputView
                            }, theme = 0) {
                                setDesign(ConfigurableColorScheme())
                                setWatcher(DecimalInputFormatter())
                                setRightIcon(getIcon(this, R.drawable.ic_navigation_primary))
                                setHintVisible(false)
                                setRightButtonVisible(false)
                            }
                            component = sumInput
                        }

                        // handleStatus controls this loader. Loading shows it, starts it and sets
                        // the loading text; hideLoader hides it and cancels its animation.
                        preloader = ankoView({ BankPreloaderView(it) }, theme = 0) {
                            titleView.applyTextColor(context.getColorAttr(R.attr.textColorPrimary))
                            titleStyle = R.style.Rbmk_Caption1
                        }
                        (preloader.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            topMargin = context.dimenPx(6)
                            horizontalMargin = context.dimenPx(16)
                            gravity = Gravity.CENTER_HORIZONTAL
                        }

                        // Unlike the other error boxes, this one is not hidden at build time.
                        // handleStatus hides it for every status except Error, which shows it with
                        // the status message.
                        errorBox = ankoView({ ErrorInfobox(it) }, theme = 0) {
                            val icon = getIcon(this, R.drawable.ic_product_info)
                            tint(icon, context.getColorAttr(R.attr.uiColorWarning))
                            setIconDrawable(icon)
                        }
                        (errorBox.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dimenPx(20)
                            horizontalMargin = context.dimenPx(16)
                        }

                        // Clickable text with a tinted repeat icon on its left. handleStatus shows
                        // it only for ScreenStatus.Error, and onViewCreated attaches the
                        // ChangeAccountClick handler.
                        changeAccount = ankoView({
                            AppCompatTextView(it, null, android.R.attr.textViewStyle).apply {
                                isClickable = true
                            }
                        }, theme = R.style.Rbmk_CaptionCaps1) {
                            textColor = context.getColorAttr(R.attr.textColorPrimary)
                            val icon = getIcon(this, R.drawable.ic_operation_repeat_small)
                            tint(icon, context.getColorAttr(R.attr.uiOnWhiteNavigation))
                            setLeftDrawable(this, icon)
                            compoundDrawablePadding = context.dimenPx(14)
                        }.lparams(width = wrapContent, height = wrapContent) {
                            width = wrapContent
                            height = wrapContent
                            gravity = Gravity.CENTER_HORIZONTAL
                            topMargin = context.dimenPx(20)
                            horizontalMargin = context.dimenPx(16)
                        }

                        // Starts disabled. Only ScreenStatus.Hint enables it. hideSubmitButton
                        // disables it again and runs for the Idle, Loading, Error and Fail
                        // statuses and for any plain input in Error state.
                        submitButton = ankoView({ ButtonView(it) }, theme = 0) {
                            setIconDrawable(getIcon(this, R.drawable.ic_chevron_right_24))
                            setDesign(PrimaryButtonDesign())
                            isEnabled = false
                        }.lparams(width = wrapContent, height = wrapContent) {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dimenPx(29)
                            bottomMargin = context.dimenPx(4)
                            horizontalMargin = context.dimenPx(16)
                        }

                        // A caption under the submit button. ScreenStatus.Hint shows it when it
                        // enables the button, and hideSubmitButton hides it.
                        hintText = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Caption1) {
                            applyTextColor(context.getColorAttr(R.attr.textColorHint))
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                        (hintText.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dimenPx(8)
                            horizontalMargin = context.dimenPx(16)
                        }
                    }
                }

                // The field switcher sits under the scroll view. Its variant depends on the raw
                // display height in pixels. Above 640 it gets the 16 icons and LightObnoTixStyle;
                // otherwise it gets the 14 icons and LightCaptionObnoTixStyle. For example, a
                // screen 1920 pixels tall takes the first set, and one exactly 640 pixels tall
                // takes the second.
                switcher = ankoView({
                    inflateLayout(it, ComponentsR.fieldswitcherview) as ObnoTix
                }, theme = 0) {
                    val metrics = DisplayMetrics()
                    context.windowManager.defaultDisplay.getMetrics(metrics)

                    // The height is read from a local DisplayMetrics once, when the view is built,
                    // so it does not follow later display changes. It is separate from the
                    // displayMetrics field.
                    val height = metrics.heightPixels

                    if (height > 640) {
                        this.previousDrawable =
                            getIcon(this, R.drawable.ic_field_switcher_previous_16)
                        this.nextDrawable =
                            getIcon(this, R.drawable.ic_field_switcher_next_16)
                    } else {
                        this.previousDrawable =
                            getIcon(this, R.drawable.ic_field_switcher_previous_14)
                        this.nextDrawable =
                            getIcon(this, R.drawable.ic_field_switcher_next_14)
                    }

                    val switcherDesign: ObnoTixStyle =
                        if (height > 640) {
                            LightObnoTixStyle()
                        } else {
                            LightCaptionObnoTixStyle()
                        }

                    // The bar height is the chosen style's sizes.height passed through dimenPx, so
                    // the two styles can give different heights. The width matches the parent.
                    val switcherHeight = context.dimenPx(switcherDesign.sizes.height)
                    this.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        switcherHeight
                    )

                    this.layoutParams = this.layoutParams

                    setDesign(switcherDesign)
                }
            }

            holder = ActionWrapper(
                root, toolbar, template, accountSelector, divider, selectedAccount, accountLogo,
                accountName, bikInfoButton, bikHeader, bikInput, bikError, payeeHeader, payeeInput,
                payeeAccHeader, payeeAccInput, payeeAccError, uinHeader, uinInput, payeeInnHeader,
                payeeInnInput, kppHeader, payeeKppInput, purposeHeader, purposeInput, sumHeader,
                sumInput, preloader, errorBox, changeAccount, submitButton, hintText, switcher
            )
            // Dependencies are injected once the view holder exists
            injectDependencies(this)
            return holder.view
        }

        return null
    }

    /**
     * Order matters here. glide is set first because handleBankEvent uses it. Texts and listeners
     * are attached before model.load() and before the observers, so the views are fully set up by
     * the time the first update is delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        glide = Glide.with(this)

        // With a selected template, the title switches to the template title. The same null check
        // later shows the template card and disables every input except the amount.
        holder.toolbar.title = if (model.selectedTemplate() == null) {
            source.transferToLegalTitle
        } else {
            source.templateTransferTitle
        }
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))

        // The switcher starts at 7 positions and hidden. ScreenEvent.ShowFields raises the count
        // to 8, and ResetFields sets it back to 7.
        holder.switcher.maxCount = 7
        holder.switcher.previousText = source.obnoTixPrevious
        holder.switcher.nextText = source.obnoTixNext
        holder.switcher.doneText = source.obnoTixDone
        holder.switcher.visibility = View.GONE

        holder.switcher.onCountFinishedListener = CountFinishedListener(this)
        // fillInputFields numbers the fields for the seven-position layout and installs
        // CountChangedListener.
        fillInputFields()

        holder.template.visibility =
            if (model.selectedTemplate() != null) View.VISIBLE else View.GONE

        // This block runs only when a template is selected. Without an icon URL, a default icon is
        // chosen from the operation type. Otherwise any earlier Glide request on iconView is
        // cleared first, so an older load does not end up in the view, and then the file is loaded
        // into it through ImageTarget.
        if (model.selectedTemplate() != null) {
            holder.template.visibility = View.VISIBLE
            val iconUrl = model.selectedTemplate()?.icon
            if (iconUrl == null) {
                holder.template.setDefaultIcon(
                    model.selectedTemplate()?.operationType
                )
            } else {
                val glide =
                    Glide.with(
                        holder.view.context
                    )
                glide.clear(holder.template.iconView)

                glide.asFile()
                    .load(iconUrl)
                    .into(ImageTarget(holder.template.iconView, null))
            }

            holder.template.nameView.text =
                model.selectedTemplate()?.templateName
            holder.template.typeView.text =
                model.selectedTemplate()?.operationType?.describeOperationType(source)
        }

        holder.accountSelector.setHeader(source.accountSelectorHeader)
        // Clicks go through a ClickListener wrapping a specific handler. The same wrapper is used
        // for the bik info button, the change-account text and the submit button.
        val selectClick = AccountSelectClickListener(this)
        holder.accountSelector.setOnClickListener(ClickListener(selectClick))

        holder.bikHeader.setHeaderText(source.bikHeader)
        holder.bikInput.setPlaceholder(source.bikPlaceholder)
        // Each input gets its own after-text-changed watcher built with this fragment. Every input
        // except the amount is disabled when a template is selected, so only the amount stays
        // editable then.
        holder.bikInput.setAfterTextChanged(BikWatcher(this))
        holder.bikInput.inputView.isEnabled =
            model.selectedTemplate() == null

        holder.bikInfoButton.setOnClickListener(ClickListener(BikInfoClickListener(this)))
        holder.bikError.setMessage(source.bikErrorMessage)

        holder.payeeHeader.setHeaderText(source.payeeHeader)
        holder.payeeInput.setPlaceholder(source.payeePlaceholder)
        // applyInputMode is called with false only on the two CounterInputViews, payee and
        // purpose; the plain InputViews do not receive it.
        applyInputMode(holder.payeeInput.inputView, false)
        holder.payeeInput.setAfterTextChanged(PayeeWatcher(this))
        holder.payeeInput.inputView.isEnabled =
            model.selectedTemplate() == null

        holder.payeeAccHeader.setHeaderText(source.payeeAccHeader)
        holder.payeeAccInput.setPlaceholder(source.payeeAccPlaceholder)
        holder.payeeAccInput.setAfterTextChanged(PayeeAccWatcher(this))
        holder.payeeAccInput.inputView.isEnabled =
            model.selectedTemplate() == null

        holder.payeeAccError.setMessage(source.payeeAccErrorMessage)

        holder.uinHeader.setHeaderText(source.uinHeaderText)
        holder.uinInput.setPlaceholder(source.uinPlaceholder)
        holder.uinInput.setAfterTextChanged(UinWatcher(this))
        holder.uinInput.inputView.isEnabled =
            model.selectedTemplate() == null

        holder.payeeInnHeader.setHeaderText(source.payeeInnHeaderText)
        holder.payeeInnInput.setPlaceholder(source.payeeInnPlaceholder)
        // The inn input's watcher is ActivityWatcher and the kpp input's is PaymentCardMapper.
        // Like the other watchers, each is given this fragment.
        holder.payeeInnInput.setAfterTextChanged(ActivityWatcher(this))
        holder.payeeInnInput.inputView.isEnabled =
            model.selectedTemplate() == null

        holder.kppHeader.setHeaderText(source.payeeKppHeaderText)
        holder.payeeKppInput.setPlaceholder(source.payeeKppPlaceholder)
        holder.payeeKppInput.setAfterTextChanged(PaymentCardMapper(this))
        holder.payeeKppInput.inputView.isEnabled =
            model.selectedTemplate() == null

        holder.purposeHeader.setHeaderText(source.purposeHeader)
        holder.purposeInput.setPlaceholder(source.purposePlaceholder)
        applyInputMode(holder.purposeInput.inputView, false)
        holder.purposeInput.setAfterTextChanged(PurposeWatcher(this))
        holder.purposeInput.inputView.isEnabled =
            model.selectedTemplate() == null

        holder.sumHeader.setHeaderText(source.amountHeader)
        holder.sumInput.setPlaceholder(source.amountPlaceholder)
        holder.sumInput.setAfterTextChanged(SumWatcher(this))
        // Only the amount field gets a right-click handler, and it gets FocusHandler instead of
        // the numbered InputFocusListener. It therefore holds no switcher position.
        holder.sumInput.setOnRightClick(RightClickHandler(this))
        holder.sumInput.setFocusListener(FocusHandler(this))

        holder.changeAccount.text = source.repeatText
        holder.changeAccount.setOnClickListener(ClickListener(ChangeAccountClick(this)))

        holder.submitButton.setTitle(source.nextButtonTitle)
        holder.submitButton.setOnClickListener(ClickListener(SubmitClickListener(this)))
        holder.hintText.text = source.nextDescription
        holder.hintText.visibility = View.GONE

        // Loading starts before the observers are attached. Each observer is bound to
        // viewLifecycleOwner, so LiveData stops delivering to it when the view is destroyed, and a
        // recreated view registers new ones.
        model.load()

        model.statusObservable().observe(
            viewLifecycleOwner, ModelStateObserver(this)
        )
        // statusObservable() and observables().status are two separate sources here, watched by
        // ModelStateObserver and ErrorObserver respectively.
        model.observables().bankInfo.observe(
            viewLifecycleOwner, TransactionObserver(this)
        )
        model.observables().status.observe(
            viewLifecycleOwner, ErrorObserver(this)
        )
        model.observables().action.observe(
            viewLifecycleOwner, DoneObserver(this)
        )

        // Account selection state comes from the separate accountModel and is handled by
        // AccountObserver.
        accountModel.state
            .observe(viewLifecycleOwner, AccountObserver(this))
    }

    /**
     * The keyboard is hidden first, then a new visibility watcher is made. The watcher exists only
     * if activity was non-null.
     */
    override fun onResume() {
        super.onResume()

        activity?.hideKeyboard()

        activity?.let { activity ->
            keyboardWatcher = KeyboardVisibilityPopup(
                activity,
                KeyboardListener(this)
            )
        }
    }

    /**
     * This expects onResume() to have created keyboardWatcher. Otherwise reading the lateinit property
     * throws. Only the listener is cleared, and the watcher object is kept.
     */
    override fun onPause() {
        super.onPause()
        keyboardWatcher.listener = null
    }

    /**
     * Hides the loader and cancels its animation. It runs for every status except Loading, Retry
     * and Reload, and for ScreenEvent.Clear.
     */
    private fun hideLoader() {
        holder.preloader.visibility = View.GONE
        holder.preloader.cancelAnimation()
    }

    /**
     * The button stays visible: it is only disabled, while the caption under it is hidden.
     * ScreenStatus.Hint is the only place that reverses both.
     */
    private fun hideSubmitButton() {
        holder.submitButton.isEnabled = false
        holder.hintText.visibility = View.GONE
    }

    /**
     * Numbers the fields for the seven-position switcher: bik 1, payee 2, account 3, inn 4, kpp 5,
     * purpose 6. It sets new focus listeners on these six fields and sets onCountChangedListener
     * back to CountChangedListener. This undoes the renumbering that ScreenEvent.ShowFields
     * applies.
     */
    private fun fillInputFields() {
        setFocusListenerInput(holder.bikInput, 1, FieldAction.Bik(source.bikHint))
        setFocusListenerCounter(holder.payeeInput, 2, FieldAction.Payee)
        setFocusListenerInput(holder.payeeAccInput, 3, FieldAction.PayeeAcc(source.payeeAccHint))
        setFocusListenerInput(holder.payeeInnInput, 4, FieldAction.PayeeInn(source.payeeInnHint))
        setFocusListenerInput(holder.payeeKppInput, 5, FieldAction.Kpp(source.payeeKppHint))
        setFocusListenerCounter(holder.purposeInput, 6, FieldAction.Purpose)

        holder.switcher.onCountChangedListener = CountChangedListener(this)
    }

    /**
     * Counter views only switch between CounterFieldStyle and ErrorColorScheme. Default, Hint,
     * Text and Focused all give the normal style, and Error gives the error one. Unlike
     * applyInputDesign, Clear does not empty the text here; it only moves focus into the view.
     */
    private fun applyCounterDesign(
        state: InputState,
        view: CounterInputView
    ) {
        when (state) {
            InputState.Default -> {
                view.setDesign(CounterFieldStyle())
            }

            is InputState.Hint -> {
                view.setDesign(CounterFieldStyle())
            }

            is InputState.Text -> {
                view.setDesign(CounterFieldStyle())
            }

            InputState.Focused -> {
                view.setDesign(CounterFieldStyle())
            }

            is InputState.Error -> {
                view.setDesign(ErrorColorScheme())
            }

            InputState.Clear -> {
                view.focusInput()
            }
        }
    }

    /**
     * handleState calls this for bik, payee account, uin, inn and kpp on every state update, so
     * each field's look is worked out again each time. Default, Hint, Text and Focused use
     * ConfigurableColorScheme, Error uses ErrorInputDesign, and Clear uses SecondaryInputDesign.
     */
    private fun applyInputDesign(
        state: InputState,
        view: InputView
    ) {
        when (state) {
            InputState.Default -> {
                view.setDesign(ConfigurableColorScheme())
                view.setHintVisible(false)
            }

            is InputState.Hint -> {
                // A null hint hides the hint line but keeps the previous hint text in the view;
                // only a non-null hint replaces it.
                state.hint?.let { hint ->
                    view.setHint(hint)
                }
                view.setHintVisible(state.hint != null)
                view.setDesign(ConfigurableColorScheme())
            }

            is InputState.Text -> {
                // The Text state defers to showHint, which shows the hint only while the field has
                // focus.
                showHint(view, state.hint)
            }

            InputState.Focused -> {
                // The hint appears only when the inner input view actually has focus; the Focused
                // state alone does not decide it.
                view.setHintVisible(view.inputView.isFocused)
                view.setDesign(ConfigurableColorScheme())
            }

            is InputState.Error -> {
                // A message becomes the hint, shown in textColorPrimary; with a null message the
                // hint is left as it was. Either way hideSubmitButton runs, so any plain field in
                // error disables submit.
                view.setDesign(ErrorInputDesign())
                state.message?.let { message ->
                    view.setHint(message)
                    view.setHintVisible(true)
                    view.hintView.setTextColor(
                        holder.view.context.getColorAttr(
                            R.attr.textColorPrimary
                        )
                    )
                }
                hideSubmitButton()
            }

            InputState.Clear -> {
                // Clear empties the text by passing null and sets the hint color to
                // textColorPrimary, the same color the Error case uses.
                view.setText(null)
                view.setDesign(SecondaryInputDesign())
                view.hintView
                    .setTextColor(holder.view.context.getColorAttr(R.attr.textColorPrimary))
            }
        }
    }

    /**
     * Builds InputFocusListener from this fragment, the view, the field action j and the position
     * i, in that order. i is the switcher position given by fillInputFields or ShowFields.
     */
    private fun setFocusListenerInput(
        view: InputView,
        i: Int,
        j: FieldAction
    ) {
        view.setFocusListener(
            InputFocusListener(
                this,
                view,
                j,
                i
            )
        )
    }

    /**
     * Counter views get a CounterFocusListener built from this fragment and the position i.
     */
    private fun setFocusListenerCounter(
        view: CounterInputView,
        i: Int,
        j: FieldAction
    ) {
        view.setFocusListener(CounterFocusListener(this, i))
    }

    /**
     * Resets the design to ConfigurableColorScheme first. It then shows s as the hint only when
     * the field has focus and s is non-null, and in that case also hides the keyboard through the
     * view's context. Otherwise the hint line is hidden. Example: a focused field with s = null
     * gets a hidden hint, and the keyboard is left as it is.
     */
    private fun showHint(
        view: InputView,
        s: String?
    ) {
        view.setDesign(ConfigurableColorScheme())

        if (view.inputView.isFocused && s != null) {
            view.setHint(s)
            view.setHintVisible(true)
            view.context.hideKeyboard()
        } else {
            view.setHintVisible(false)
        }
    }

    /**
     * Hidden shows the bik error box and leaves the bank row as it is. Loaded fills the bank row
     * from event.bank, with ic_other_bank as the Glide placeholder, shows the row and calls
     * model.onBankSelected(). Cleared only calls model.onReload(). It uses the glide field, so it
     * must not run before onViewCreated.
     */
    fun handleBankEvent(event: BankLogoEvent) {
        when (event) {
            BankLogoEvent.Hidden -> {
                holder.bikError.visibility = View.VISIBLE
            }

            is BankLogoEvent.Loaded -> {
                val info = event.bank
                holder.accountLogo.loadImage(
                    info.logoUrl, glide,
                    placeholder = R.drawable.ic_other_bank
                )
                holder.accountName.text = info.name
                holder.selectedAccount.visibility = View.VISIBLE
                model.onBankSelected()
            }

            BankLogoEvent.Cleared -> {
                model.onReload()
            }
        }
    }

    /**
     * Only AccountSelection.AccountSelected is acted on; other selections change nothing. A locked
     * event removes the right icon and disables the selector, and an unlocked one restores
     * ic_right and enables it.
     */
    fun handleAccountSelection(
        event: NalogSelectEvent
    ) {
        val selection = event.selection
        if (selection is AccountSelection.AccountSelected) {
            holder.accountSelector.setRightIcon(
                if (event.locked) {
                    null
                } else {
                    requireContext().let {
                        VectorDrawableCompat.create(it.resources, R.drawable.ic_right, it.theme)
                    }
                }
            )
            holder.accountSelector.isEnabled = !event.locked
            // The previous finance is read before setAccount replaces it, so the codes compared
            // are the old and the new one, and refreshFinance runs only when they differ. Example:
            // a previous value of null gives null != code and refreshes, while picking an account
            // with the same code again skips the refresh.
            val selected = model.selectedFinance()
            model.setAccount(selection.account)

            if (selected?.accountCode != selection.account.accountCode) {
                model.refreshFinance()
            }
        }
    }

    /**
     * Ignored does nothing, Confirmed passes its data to model.onConfirm, and Cancelled calls
     * model.onReload(). No view is touched here.
     */
    fun handleEvent(event: ConfirmAction) {
        when (event) {
            ConfirmAction.Ignored -> Unit

            is ConfirmAction.Confirmed -> {
                model.onConfirm(event.data)
            }

            ConfirmAction.Cancelled -> {
                model.onReload()
            }
        }
    }

    /**
     * Drives the loader, the error box, the change-account text and the submit button. Idle,
     * Loading, Error and Fail all leave submit disabled; only Hint enables it and shows the
     * caption. Retry and Reload touch no view and only call model.onConfirm or model.onReload.
     */
    fun handleStatus(status: ScreenStatus) {
        when (status) {
            ScreenStatus.Idle -> {
                hideLoader()
                holder.errorBox.visibility = View.GONE
                holder.changeAccount.visibility = View.GONE
                hideSubmitButton()
            }

            ScreenStatus.Loading -> {
                holder.preloader.visibility = View.VISIBLE
                holder.preloader.show()
                // The title is set after show(), again on each Loading status.
                holder.preloader.setTitleText(source.loadingText)
                holder.errorBox.visibility = View.GONE
                holder.changeAccount.visibility = View.GONE
                hideSubmitButton()
            }

            is ScreenStatus.Error -> {
                hideLoader()
                holder.errorBox.visibility = View.VISIBLE
                // Error is the only status that shows both the error box, with its message, and
                // the change-account text.
                holder.errorBox.setMessage(status.message)
                holder.changeAccount.visibility = View.VISIBLE
                hideSubmitButton()
            }

            is ScreenStatus.Hint -> {
                hideLoader()
                holder.errorBox.visibility = View.GONE
                holder.changeAccount.visibility = View.GONE
                // Hint writes the status hint onto the amount field. A later handleState whose
                // sumState hides the hint undoes this, so what is visible depends on which call
                // arrives last.
                holder.sumInput.setHintVisible(true)
                holder.sumInput.setHint(status.hint)
                holder.submitButton.isEnabled = true
                holder.hintText.visibility = View.VISIBLE
            }

            is ScreenStatus.Done -> {
                hideLoader()
                holder.errorBox.visibility = View.GONE
                holder.changeAccount.visibility = View.GONE
                // Done hides the loader and both boxes but leaves the submit button as it was,
                // then hands off to model.onDone().
                model.onDone()
            }

            is ScreenStatus.Fail -> {
                hideLoader()
                holder.errorBox.visibility = View.GONE
                holder.changeAccount.visibility = View.GONE
                hideSubmitButton()
                // Fail reports the error to the model first, then empties the amount field by
                // setting null text.
                model.onError(status.error)
                holder.sumInput.setText(null)
            }

            is ScreenStatus.Retry -> {
                model.onConfirm(status.data)
            }

            ScreenStatus.Reload -> {
                model.onReload()
            }
        }
    }

    /**
     * Applies a full ScreenState in three steps. First it refreshes account data when the loader
     * is Visible, then it handles the one-off event, then it sets the look of every field from its
     * state. Field designs come after the event, so texts written by SetTexts are already in place
     * when the designs are applied.
     */
    fun handleState(state: ScreenState) {
        when (state.loader) {
            LoaderState.Visible -> {
                // The selector's top line (formatted full amount), middle line (name) and the
                // amount suffix (currency through describeCurrency) are refreshed only with
                // LoaderState.Visible and a selected finance. Any other loader value skips this
                // step.
                model.selectedFinance()?.let {
                    holder.accountSelector.setTop(it.getFormattedFullAmount())
                    holder.accountSelector.setMiddle(it.name)
                    holder.sumInput.setSuffix(
                        describeCurrency(
                            it.currency
                        )
                    )
                }
            }

            else -> Unit
        }

        when (val event = state.event) {
            ScreenEvent.Clear -> {
                holder.view.dismissKeyboard()
                hideLoader()
            }

            // ShowFields inserts uin as position 4 and shifts inn, kpp and purpose to 5, 6 and 7,
            // so the switcher count becomes 8. The count-changed listener switches to
            // UinCountChangedListener.
            ScreenEvent.ShowFields -> {
                holder.uinHeader.visibility = View.VISIBLE
                holder.switcher.maxCount = 8

                setFocusListenerInput(holder.bikInput, 1, FieldAction.Bik(source.bikHint))
                setFocusListenerCounter(holder.payeeInput, 2, FieldAction.Payee)
                setFocusListenerInput(
                    holder.payeeAccInput,
                    3,
                    FieldAction.PayeeAcc(source.payeeAccHint)
                )
                setFocusListenerInput(holder.uinInput, 4, FieldAction.Uin(source.uinHint))
                setFocusListenerInput(
                    holder.payeeInnInput,
                    5,
                    FieldAction.PayeeInn(source.payeeInnHint)
                )
                setFocusListenerInput(
                    holder.payeeKppInput,
                    6,
                    FieldAction.Kpp(source.payeeKppHint)
                )
                setFocusListenerCounter(holder.purposeInput, 7, FieldAction.Purpose)

                holder.switcher.onCountChangedListener = UinCountChangedListener(this)
            }

            // ResetFields hides uin and returns to the seven-position numbering through
            // fillInputFields.
            ScreenEvent.ResetFields -> {
                holder.uinHeader.visibility = View.GONE
                holder.switcher.maxCount = 7

                fillInputFields()
            }

            is ScreenEvent.ShowDialog -> {
                // The dialog height is the screen height minus the toolbar height and dimenPx(8).
                // Example: heightPixels 2000, a toolbar of 150 and dimenPx(8) = 24 give 1826. Each
                // detail line is built as label, colon and value, and is passed as null when its
                // value is null. model.dialogShown() is called right after showDialog.
                val info = event.info
                val toolbarHeight = holder.toolbar.height
                val offset = requireActivity().dimenPx(8) + toolbarHeight
                val context = holder.view.context
                context.windowManager.defaultDisplay.getMetrics(displayMetrics)

                showDialog(
                    context,
                    createBikInfoDialog(
                        layoutInflater,
                        source.bankInfoTitle,
                        info.fullName,
                        info.primaryDetail?.let { "${source.bankInfoPrimaryLabel}: $it" },
                        info.secondaryDetail?.let { "${source.bankInfoSecondaryLabel}: $it" },
                        info.description
                    ).view,
                    displayMetrics.heightPixels - offset
                )
                model.dialogShown()
            }

            ScreenEvent.ClearAccount -> {
                // ClearAccount acts only while the bank row is showing: it hides the row, drops
                // the logo and name, and calls model.clearSelectedTemplate(). When the row is
                // already GONE nothing happens, and the model is not called either.
                if (holder.selectedAccount.visibility == View.VISIBLE) {
                    holder.selectedAccount.visibility = View.GONE
                    holder.accountLogo.setImageDrawable(null)
                    holder.accountName.text = ""

                    model.clearSelectedTemplate()
                }
            }

            // The Show and Hide pairs here toggle the two field error boxes and the amount field's
            // right button, and change nothing else.
            ScreenEvent.ShowSecondary -> {
                holder.payeeAccError.visibility = View.VISIBLE
            }

            ScreenEvent.HideSecondary -> {
                holder.payeeAccError.visibility = View.GONE
            }

            ScreenEvent.ShowPrimary -> {
                holder.bikError.visibility = View.VISIBLE
            }

            ScreenEvent.HidePrimary -> {
                holder.bikError.visibility = View.GONE
            }

            ScreenEvent.ShowRightButton -> {
                holder.sumInput.setRightButtonVisible(true)
            }

            ScreenEvent.HideRightButton -> {
                holder.sumInput.setRightButtonVisible(false)
            }

            is ScreenEvent.SetTexts -> {
                // Each text is written only when it is non-null and non-empty, so a null or empty
                // value leaves the field as it is. SetTexts therefore cannot clear a field.
                val texts = event.texts

                if (!texts.bik.isNullOrEmpty()) {
                    holder.bikInput.setText(texts.bik)
                }
                if (!texts.payee.isNullOrEmpty()) {
                    holder.payeeInput.setText(texts.payee)
                }
                if (!texts.payeeAcc.isNullOrEmpty()) {
                    holder.payeeAccInput.setText(texts.payeeAcc)
                }
                if (!texts.uin.isNullOrEmpty()) {
                    holder.uinInput.setText(texts.uin)
                }
                if (!texts.payeeInn.isNullOrEmpty()) {
                    holder.payeeInnInput.setText(texts.payeeInn)
                }
                if (!texts.payeeKpp.isNullOrEmpty()) {
                    holder.payeeKppInput.setText(texts.payeeKpp)
                }
                if (!texts.purpose.isNullOrEmpty()) {
                    holder.purposeInput.setText(texts.purpose)
                }
                if (!texts.sum.isNullOrEmpty()) {
                    holder.sumInput.setText(texts.sum)
                }
            }

            else -> Unit
        }

        // This runs on every state, whatever the event. bik, payee account, uin, inn and kpp go
        // through applyInputDesign, while payee and purpose go through applyCounterDesign. uin is
        // updated even while it is hidden.
        applyInputDesign(state.bikField, holder.bikInput)
        applyCounterDesign(state.payeeState, holder.payeeInput)
        applyInputDesign(state.payeeAccState, holder.payeeAccInput)
        applyInputDesign(state.uinState, holder.uinInput)
        applyInputDesign(state.payeeInnState, holder.payeeInnInput)
        applyInputDesign(state.payeeKppState, holder.payeeKppInput)
        applyCounterDesign(state.purposeState, holder.purposeInput)

        // The amount field ends in SecondaryInputDesign in every case except Label, which uses
        // ErrorInputDesign. Hidden and Shown both hide the hint. Hint and Label show it only for a
        // non-empty hint, but they call setHint with the value even when it is null or empty.
        when (val sumState = state.sumState) {
            CommissionCalculator.Hidden -> {
                holder.sumInput.setDesign(SecondaryInputDesign())
                holder.sumInput.setHintVisible(false)
            }

            is CommissionCalculator.Shown -> {
                holder.sumInput.setDesign(SecondaryInputDesign())
                holder.sumInput.setHintVisible(false)
            }

            is CommissionCalculator.Hint -> {
                holder.sumInput.setDesign(SecondaryInputDesign())
                holder.sumInput.setHintVisible(!sumState.hint.isNullOrEmpty())
                holder.sumInput.setHint(sumState.hint)
            }

            is CommissionCalculator.Label -> {
                holder.sumInput.setDesign(ErrorInputDesign())
                holder.sumInput.setHintVisible(!sumState.hint.isNullOrEmpty())
                holder.sumInput.setHint(sumState.hint)
            }
        }
    }
}
