/*
 * Builds the view trees of several payment screens and dialogs in code with the Anko DSL, and
 * returns holder objects that give callers the views they later fill and wire up. The larger
 * builders follow one pattern: they declare lateinit locals, assign them inside the nested builder
 * lambdas as each view is created and added, then pass them to the holder constructor once the
 * whole tree exists. Their margins go through the layout params the parent created for each child.
 * The remaining top-level functions are small helpers with no shared state: factories for an empty
 * PayData and a FAILED PaymentInfo, PaymentState predicates, Spanned formatting of a code and
 * description, a fixed-length number transform, and binders that look views up by id in inflated
 * layouts.
 */
package app.productinfo.binders

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.bold
import androidx.core.text.color

import java.math.BigDecimal

import org.jetbrains.anko.ankoView
import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import app.accountselector.styles.PrimaryStyleHolder
import app.betweenaccounts.views.BetweenMyAccountsViews
import app.bik.model.CodeDescription
import app.bik.views.BikInfoViews
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import app.chargepay.util.ExecuteRequest
import app.chargepay.util.PayData
import app.chargepay.util.SelectorMode
import app.commission.design.CommissionDesign
import app.config.ModuleMarker
import palette.LightPalette
import app.inputview.design.DefaultInputWithButton
import inputview.internal.colors.LightLinkColorScheme
import ui.formatters.DecimalInputFormatter
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import app.otp.OtpHolder
import app.payments.info.PaymentInfo
import app.payments.uin.search.PaymentsByStsHolder
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.ExampleDialogViews
import app.payments.zhkh.SearchByZhkhViews
import app.transfer.contactholder.ContactViewHolder
import app.transfer.state.PaymentState
import app.transfer.state.StatusHolder
import app.ui.util.applyTextColor
import app.ui.util.createRoundedDrawable
import app.ui.util.dipAsFloat
import app.ui.util.resolveColorAttribute
import app.ui.util.setAllPaddings
import app.ui.util.setHorizontalPaddings
import app.ui.util.setTextAppearanceCompat
import app.ui.util.setVerticalPaddings
import app.ui.views.appendBulletLine
import app.ui.views.dynamicDrawable
import app.ui.views.inflateView
import app.utils.colored
import app.utils.drawable
import app.utils.leftDrawable
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.DataState
import ru.teltarel.mbdg.android.dialogs.ProgressPanel
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view.TemplateDescriptionView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Stacks, top to bottom inside a scroll view: toolbar, template description, source account
 * selector, a hidden commission row, a direction switch row, target account selector and its
 * commission row, a divider, the amount field, two info boxes, a preloader, a repeat link, the
 * main button and an info label. Each call creates new views, so each screen instance needs its
 * own holder.
 */
fun Context.betweenMyAccountsHolder(): BetweenMyAccountsViews {
    // These lateinit locals are set inside the builder lambdas below, which run at once during the
    // call, so all of them are set by the time the holder is built; reading one before its lambda
    // ran would throw.
    lateinit var navigationToolBar: NavigationToolBar
    lateinit var templateDescriptionView: TemplateDescriptionView
    lateinit var fromAccountSelector: AccountSelectorView
    lateinit var fromAccountCommissionWrapper: ComponentWithHeaderView<AppCompatTextView>
    lateinit var changeDirectionsLine: View
    lateinit var changeDirectionsIcon: ImageView
    lateinit var toAccountSelector: AccountSelectorView
    lateinit var toAccountCommissionWrapper: ComponentWithHeaderView<AppCompatTextView>
    lateinit var amountDivider: View
    lateinit var input: ComponentWithHeaderView<InputView>
    // Nullable because it is copied from the wrapper's component field after the wrapper is built;
    // the return asserts it is not null.
    var amountInput: InputView? = null
    lateinit var toAccountErrorInfobox: ErrorInfobox
    lateinit var componentLoadingView: BankPreloaderView
    lateinit var commissionsComponent: ErrorInfobox
    lateinit var openPaymentsButton: AppCompatTextView
    lateinit var singlePaymentButton: ButtonView
    lateinit var informationLabel: AppCompatTextView

    // The scroll view fills its parent and has the white background attribute; the vertical layout
    // inside it holds every other view of this screen.
    val rootContainer = scrollView {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = context.resolveColorAttribute(R.attr.backgroundColorWhite)

        verticalLayout {
            // The toolbar is inflated from XML and cast, so the layout's root element must be a
            // NavigationToolBar or the cast throws.
            navigationToolBar = ankoView({ ctx -> inflateView(ctx, R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                design = LightColorScheme()
                backButtonDrawable = drawable(R.drawable.ic_navigation_primary_left)
            }

            // ankoView adds each created view to the enclosing vertical layout, which gives it
            // LinearLayout params; the safe cast on the next statement depends on that, and with
            // params of another type the margins would be skipped without an error.
            templateDescriptionView = ankoView({ ctx -> inflateView(ctx, R.layout.template_description_view) as TemplateDescriptionView }, theme = 0) {}
            (templateDescriptionView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(16)
                leftMargin = dip(16)
                rightMargin = dip(16)
            }

            fromAccountSelector = ankoView({ ctx -> inflateView(ctx, R.layout.accountselectorview) as AccountSelectorView }, theme = 0) {
                design = PrimaryStyleHolder()
            }
            (fromAccountSelector.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(24)
                leftMargin = dip(16)
                rightMargin = dip(7)
            }

            // Header wrapper whose component is a semibold text in the error color with an arrow
            // drawable on its left; it starts GONE, so nothing shows until a caller makes it
            // visible.
            fromAccountCommissionWrapper = ankoView({ ctx -> ComponentWithHeaderView<AppCompatTextView>(ctx) }, theme = 0) {
                val commission = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextSemibold) {
                    textColor = context.resolveColorAttribute(R.attr.textColorError)
                    setHorizontalPaddings(dip(4))
                    leftDrawable = drawable(R.drawable.ic_right)
                }
                component = commission
                visibility = View.GONE
            }
            (fromAccountCommissionWrapper.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(24)
                leftMargin = dip(16)
                rightMargin = dip(7)
            }

            // Added to the layout but not exposed through the holder.
            val fromAccountCommissionDetector = ankoView({ ctx -> inflateView(ctx, R.layout.accountselectorview) as AccountSelectorView }, theme = 0) {
                design = CommissionDesign()
                rightIcon = drawable(R.drawable.ic_right)
                visibility = View.GONE
            }
            (fromAccountCommissionDetector.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(24)
                leftMargin = dip(16)
                rightMargin = dip(7)
            }

            // A FrameLayout stacks its children, so the 1dp line and the 40dp icon overlap, and
            // the icon sits on the line at the end side.
            val changeAccountsLayout = frameLayout {
                changeDirectionsLine = view {
                    backgroundColor = context.resolveColorAttribute(R.attr.uiColorStrokeGrey)
                }
                (changeDirectionsLine.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    // The line keeps the default frame width and gets a 1dp height, centered
                    // vertically in the 40dp-high row that the icon sets.
                    height = dip(1)
                    gravity = Gravity.CENTER_VERTICAL
                }

                changeDirectionsIcon = imageView {
                    // dip(20) is half of the icon's 40dp width and height set below; the two
                    // colors are the grey stroke and the white background attributes.
                    background = this@betweenMyAccountsHolder.dynamicDrawable(
                        dip(20),
                        context.resolveColorAttribute(R.attr.uiColorStrokeGrey),
                        context.resolveColorAttribute(R.attr.backgroundColorWhite)
                    )
                    val icon = drawable(R.drawable.ic_between_own_accounts)
                    // The drawable is tinted with the fill color before it is set, so the icon
                    // takes that color rather than its own.
                    icon.colored(context.resolveColorAttribute(R.attr.uiColorFill))
                    setImageDrawable(icon)
                    scaleType = ImageView.ScaleType.CENTER
                }
                (changeDirectionsIcon.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    width = dip(40)
                    height = dip(40)
                    marginEnd = dip(24)
                    gravity = Gravity.END
                }
            }
            (changeAccountsLayout.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // horizontalMargin sets both the left and the right margin to 16dp in one
                // assignment.
                topMargin = dip(8)
                horizontalMargin = dip(16)
            }

            toAccountSelector = ankoView({ ctx -> inflateView(ctx, R.layout.accountselectorview) as AccountSelectorView }, theme = 0) {
                design = PrimaryStyleHolder()
            }
            (toAccountSelector.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(4)
                leftMargin = dip(16)
                rightMargin = dip(7)
            }

            toAccountCommissionWrapper = ankoView({ ctx -> ComponentWithHeaderView<AppCompatTextView>(ctx) }, theme = 0) {
                val commission = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextSemibold) {
                    textColor = context.resolveColorAttribute(R.attr.textColorError)
                    setHorizontalPaddings(dip(4))
                    leftDrawable = drawable(R.drawable.ic_right)
                }
                component = commission
                visibility = View.GONE
            }
            (toAccountCommissionWrapper.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(4)
                leftMargin = dip(16)
                rightMargin = dip(7)
            }

            // The 1dp divider goes to the holder as rootToAccountCommission, so code using that
            // field gets this line and not a commission view.
            amountDivider = view {
                backgroundColor = context.resolveColorAttribute(R.attr.uiColorStrokeGrey)
            }
            (amountDivider.layoutParams as? LinearLayout.LayoutParams)?.apply {
                height = dip(1)
                topMargin = dip(20)
                horizontalMargin = dip(16)
            }

            // Header wrapper around the amount field; the field is inflated from XML, so the
            // layout's root element must be an InputView.
            input = ankoView({ ctx -> ComponentWithHeaderView<InputView>(ctx) }, theme = 0) {
                val amountField = ankoView({ ctx -> inflateView(ctx, R.layout.input_view) as InputView }, theme = 0) {
                    design = DefaultInputWithButton()
                    rightIcon = drawable(R.drawable.ic_navigation_primary)
                    isRightButtonVisible = false
                    // DecimalInputFormatter is attached as the field's watcher, so the amount is
                    // reformatted as the user types it; the right button is hidden, so the icon
                    // set above does not show.
                    watcher = DecimalInputFormatter()
                    isHintVisible = false
                }
                component = amountField
            }
            (input.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(20)
                horizontalMargin = dip(16)
            }
            // Read only after the wrapper's lambda has set component, so a value is there when the
            // return asserts it.
            amountInput = input.component

            // The info box icon is the product info drawable tinted with the warning color;
            // commissionsComponent below is built the same way.
            toAccountErrorInfobox = ankoView({ ctx -> ErrorInfobox(ctx) }, theme = 0) {
                val icon = drawable(R.drawable.ic_product_info_white)
                icon.colored(context.resolveColorAttribute(R.attr.uiColorWarning))
                iconDrawable = icon
            }.lparams {
                width = matchParent
                height = wrapContent
                topMargin = dip(20)
                horizontalMargin = dip(16)
            }

            // The preloader gets its title text and the number 3 when it is constructed, so the
            // builder only recolors its title view and does not set the text.
            componentLoadingView = ankoView({ ctx ->
                BankPreloaderView(ctx, "\u0420\u0430\u0441\u0441\u0447\u0438\u0442\u044b\u0432\u0430\u0435\u043c \u043a\u043e\u043c\u0438\u0441\u0441\u0438\u044e", 3)
            }, theme = 0) {
                titleView.applyTextColor(context.resolveColorAttribute(R.attr.textColorPrimary))
            }.lparams {
                topMargin = dip(20)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // A second ErrorInfobox built like the one above; it goes to the holder as
            // commissionsComponent, kept apart from the target account error box.
            commissionsComponent = ankoView({ ctx -> ErrorInfobox(ctx) }, theme = 0) {
                val icon = drawable(R.drawable.ic_product_info_white)
                icon.colored(context.resolveColorAttribute(R.attr.uiColorWarning))
                iconDrawable = icon
            }.lparams {
                width = matchParent
                height = wrapContent
                topMargin = dip(20)
                horizontalMargin = dip(16)
            }

            // Caption text in capitals with a tinted repeat icon 14dp from the text, centered; the
            // holder exposes it as repeat.
            openPaymentsButton = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_CaptionCaps1) {
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                setAllCaps(true)
                compoundDrawablePadding = dip(14)
                val icon = drawable(R.drawable.ic_operation_repeat_small)
                icon.colored(context.resolveColorAttribute(R.attr.uiOnWhiteNavigation))
                leftDrawable = icon
            }.lparams {
                width = wrapContent
                height = wrapContent
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(16)
            }

            // Styled with ButtonDesign2; the holder exposes it as createNewPayment.
            singlePaymentButton = ankoView({ ctx -> ButtonView(ctx) }, theme = 0) {
                design = ButtonDesign2()
            }
            (singlePaymentButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(24)
                horizontalMargin = dip(16)
            }

            // gravity and lparams are set outside the lambda, on the view the lambda returns; the
            // effect is the same as setting them inside.
            informationLabel = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Caption1) {
                textColor = context.resolveColorAttribute(R.attr.colorInformationPrimary)
            }
            informationLabel.gravity = Gravity.CENTER_HORIZONTAL
            informationLabel.lparams {
                width = matchParent
                height = wrapContent
                verticalMargin = dip(16)
                // The 60dp side margins make the centered label narrower than the other rows,
                // which use 16dp.
                horizontalMargin = dip(60)
            }
        }.lparams {
            width = matchParent
            height = matchParent
        }
    }
    // Set after the tree is built, so the scroll view shows no overscroll glow or stretch at its
    // edges.
    rootContainer.overScrollMode = View.OVER_SCROLL_NEVER

    // Several holder fields have names other than the locals: changeDirections is the line,
    // rootToAccountCommission is the divider, loadingInfoBox is the preloader, repeat is the caps
    // text and createNewPayment is the button.
    return BetweenMyAccountsViews(
        rootContainer = rootContainer,
        toolbar = navigationToolBar,
        description = templateDescriptionView,
        fromAccount = fromAccountSelector,
        fromAccountCommissionWrapper = fromAccountCommissionWrapper,
        changeDirections = changeDirectionsLine,
        changeDirectionsIcon = changeDirectionsIcon,
        toAccount = toAccountSelector,
        toAccountCommissionWrapper = toAccountCommissionWrapper,
        rootToAccountCommission = amountDivider,
        amount = input,
        amountInput = amountInput!!,
        toAccountErrorInfobox = toAccountErrorInfobox,
        loadingInfoBox = componentLoadingView,
        commissionsComponent = commissionsComponent,
        repeat = openPaymentsButton,
        createNewPayment = singlePaymentButton,
        informationLabel = informationLabel
    )
}

/**
 * Builds a CancelableProgressView through ankoView with no extra setup and returns it; the caller
 * places it.
 */
fun Context.modalSearchCancelablePreloaderView() : CancelableProgressView {
    return ankoView({ ctx -> CancelableProgressView(ctx) }, theme = 0) {}
}

/**
 * Positional arguments: every nullable position gets null and the seventh and ninth get
 * BigDecimal.ZERO, so anything that reads those two amounts sees zero and not null.
 */
fun createEmptyOperation() = PayData(
    null, null, null, null, null, null,
    BigDecimal.ZERO,
    null,
    BigDecimal.ZERO,
    null, null, null, null, null, null, null, null
)

/**
 * stateCode FAILED is the only field that carries a state; every string is empty and both amounts
 * are zero, so a consumer that branches on stateCode takes its failed path.
 */
fun createFailedPaymentInfo() = PaymentInfo(
    cardHolder = "",
    contractInfo = "",
    amount = BigDecimal.ZERO,
    currency = "",
    amountInAccountCurrency = BigDecimal.ZERO,
    accountCurrency = "",
    stateCode = DataState.FAILED,
    stateDescription = "",
    mothballedRequired = "",
    statusText = "",
    status = ""
)

/**
 * The root is a ProgressPanel holding a vertical layout with a cross-icon toolbar on top and,
 * below it, an area that puts the message, code field, resend text and resend button at its
 * bottom.
 */
fun Context.rbOtpScreenHolder(): OtpHolder {
    lateinit var navigationToolBar: NavigationToolBar
    lateinit var infoMessage: AppCompatTextView
    lateinit var codeInput: InputView
    lateinit var resendMessage: AppCompatTextView
    lateinit var sendAgain: ButtonView

    val progressPanel = ankoView({ ctx -> ProgressPanel(ctx) }, theme = 0) {
        verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = context.resolveColorAttribute(R.attr.backgroundColorWhite)

            navigationToolBar = ankoView({ ctx -> inflateView(ctx, R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                backButtonDrawable = drawable(R.drawable.ic_cross)
                design = LightColorScheme()
            }

            // Height 0 with weight 1 makes this layout take all the height left under the toolbar.
            verticalLayout {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1.0F
                )
                setAllPaddings(dip(16))
                // With BOTTOM gravity the children gather at the bottom of the space, so on tall
                // screens the code field stays near the keyboard edge and does not sit under the
                // toolbar.
                gravity = Gravity.BOTTOM

                infoMessage = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextSemibold) {
                    textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                }
                (infoMessage.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    bottomMargin = dip(9)
                }

                // Unlike the amount field in betweenMyAccountsHolder, this field shows its right
                // button, so the arrow icon is visible.
                codeInput = ankoView({ ctx -> inflateView(ctx, R.layout.input_view) as InputView }, theme = 0) {
                    design = DefaultInputWithButton()
                    isRightButtonVisible = true
                    rightIcon = drawable(R.drawable.ic_navigation_primary)
                    isHintVisible = false
                }.lparams {
                    width = matchParent
                    height = wrapContent
                }

                resendMessage = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Caption1) {
                    textColor = context.resolveColorAttribute(R.attr.textColorSecondary)
                    gravity = Gravity.CENTER
                }
                (resendMessage.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(12)
                    bottomMargin = dip(16)
                }

                // The icon color and drawable are set on top of ButtonDesignPrimary; the order is
                // kept as in the builder, design first.
                sendAgain = ankoView({ ctx -> ButtonView(ctx) }, theme = 0) {
                    design = ButtonDesignPrimary()
                    iconColor = context.resolveColorAttribute(R.attr.uiColorAccent)
                    iconDrawable = drawable(R.drawable.ic_repeat_operation_24)
                }
                (sendAgain.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(24)
                    bottomMargin = dip(16)
                }
            }
        }
    }

    // root is the ProgressPanel, so showing progress through the holder's root covers the whole
    // OTP screen.
    return OtpHolder(
        root = progressPanel,
        toolbar = navigationToolBar,
        header = infoMessage,
        code = codeInput,
        message = resendMessage,
        resend = sendAgain
    )
}

/**
 * A fixed toolbar on top of a scroll view whose content is an input with header, a switch, a hint,
 * a hidden error box, a flexible space and two buttons at the bottom.
 */
fun Context.paymentsByDefaultSearchScreenHolder(): PaymentsByStsHolder {
    lateinit var toolbar: NavigationToolBar
    lateinit var input: ComponentWithHeaderView<InputView>
    // Nullable for the same reason as amountInput above: it is read from the wrapper after its
    // lambda has run, and the return asserts it.
    var inputField: InputView? = null
    lateinit var protectedSwitch: SwitchCompat
    lateinit var hint: AppCompatTextView
    lateinit var errorInfoBox: ErrorInfobox
    lateinit var requestButton: ButtonView
    lateinit var bottomButton: ButtonView

    val rootContainer = verticalLayout {
        backgroundColor = context.resolveColorAttribute(R.attr.backgroundColorWhite)

        toolbar = ankoView({ ctx -> inflateView(ctx, R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            backButtonDrawable = drawable(R.drawable.ic_navigation_primary_left)
        }

        // The scroll view takes the height left under the toolbar; overscroll is off, as on the
        // accounts screen.
        scrollView {
            val scrollParams = ViewGroup.LayoutParams(matchParent, matchParent)
            overScrollMode = View.OVER_SCROLL_NEVER
            // fillViewport stretches the content to at least the visible height, which lets the
            // weighted space push the buttons down when the form is short; a taller form scrolls.
            isFillViewport = true
            layoutParams = scrollParams

            verticalLayout {
                val containerParams = ViewGroup.LayoutParams(matchParent, matchParent)
                setVerticalPaddings(dip(24))
                layoutParams = containerParams

                input = ankoView({ ctx -> ComponentWithHeaderView<InputView>(ctx) }, theme = 0) {
                    // The ids set on these views let Android save and restore their state, such as
                    // the switch's checked state, and let code find them with findViewById.
                    id = R.id.inputFirst
                    val inputParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                    inputParams.horizontalMargin = dip(16)
                    inputParams.bottomMargin = dip(4)
                    layoutParams = inputParams

                    val first = ankoView({ ctx -> inflateView(ctx, R.layout.input_view) as InputView }, theme = 0) {
                        rightIcon = drawable(R.drawable.ic_navigation_primary)
                        design = LightLinkColorScheme()
                        isHintVisible = true
                        isRightButtonVisible = false
                    }
                    component = first
                }
                inputField = input.component

                // The switch shows its text at the start, centered vertically, in the regular text
                // style.
                protectedSwitch = switchCompat {
                    id = R.id.switchCompat
                    textColor = context.resolveColorAttribute(R.attr.colorTextPrimary)
                    setTextAppearanceCompat(R.style.Rbmk_TextRegular)
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    // TextView min height and View minimum height are separate limits; both are
                    // set to 0 so the switch can be no taller than its content.
                    minHeight = dip(0)
                    minimumHeight = dip(0)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(24)
                    leftMargin = dip(16)
                    rightMargin = dip(16)
                }

                hint = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Caption1) {
                    id = R.id.hintViewId
                    textColor = context.resolveColorAttribute(R.attr.textColorSecondary)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(4)
                    leftMargin = dip(16)
                    rightMargin = dip(32)
                }

                // Hidden at first and styled with LightPalette; a caller has to make it VISIBLE to
                // show an error.
                errorInfoBox = ankoView({ ctx -> ErrorInfobox(ctx) }, theme = 0) {
                    id = R.id.error
                    val icon = drawable(R.drawable.ic_product_info_white)
                    icon.colored(context.resolveColorAttribute(R.attr.uiColorWarning))
                    iconDrawable = icon
                    visibility = View.GONE
                    design = LightPalette()
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(32)
                    horizontalMargin = dip(16)
                }

                // Height 0 with weight 1 makes the space take any spare height, so the two buttons
                // stay at the bottom when content is short; once content overflows, the space
                // shrinks to zero.
                space {
                    id = R.id.space
                }.lparams {
                    width = matchParent
                    weight = 1F
                    height = 0
                }

                // The 44dp top margin still holds when the space is zero, so the button never
                // touches the error box.
                requestButton = ankoView({ ctx -> ButtonView(ctx) }, theme = 0) {
                    id = R.id.button
                    design = ButtonDesign2()
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(44)
                    horizontalMargin = dip(16)
                }

                // Fixed at 48dp high, while the request button wraps its content.
                bottomButton = ankoView({ ctx -> ButtonView(ctx) }, theme = 0) {
                    id = R.id.bottomButton
                    design = ButtonDesignPrimary()
                }.lparams {
                    width = matchParent
                    height = dip(48)
                    horizontalMargin = dip(16)
                    topMargin = dip(12)
                }
            }
        }
    }

    // root is the outer vertical layout that includes the toolbar, not the scroll view.
    return PaymentsByStsHolder(
        root = rootContainer,
        toolbar = toolbar,
        input = input,
        inputField = inputField!!,
        protectedSwitch = protectedSwitch,
        hint = hint,
        errorInfoBox = errorInfoBox,
        requestButton = requestButton,
        bottomButton = bottomButton
    )
}

/**
 * True only when the state's status equals StatusHolder.PARTIAL.
 */
fun PaymentState.isPartialInput() = status == StatusHolder.PARTIAL

/**
 * Example: code "A1" with description "text" gives bold "A1" followed by " — text"; code "A1" with
 * null description gives just bold "A1"; code null or empty with description "text" gives plain
 * "text"; both null or empty gives an empty Spanned.
 */
fun CodeDescription.getCodeDescription(): Spanned = when {
    // Checked first, so a missing code never produces a bold span, even when a description is
    // there.
    code.isNullOrEmpty() -> SpannableStringBuilder().append(description.orEmpty())
    // Only reached when code is non-null and non-empty, so the append cannot receive null.
    description.isNullOrEmpty() -> SpannableStringBuilder().bold { append(code) }
    else -> SpannableStringBuilder().bold { append(code) }.append(" — $description")
}

/**
 * True when either the source or the target selector is in INTERNAL_BY_CARD mode.
 */
fun PaymentState.isCardInput() =
    sourceMode == SelectorMode.INTERNAL_BY_CARD || targetMode == SelectorMode.INTERNAL_BY_CARD

// For a 13-character number, drops the first four characters and then characters 6..8 of the rest.
fun String?.describeNumber13Problem(): String = when {
    // The branches are checked in order and the first match wins: null, then empty, then blank,
    // then length; after the null check, this is used as a non-null String.
    this == null -> "null_number"
    // Empty has to be tested before blank, because an empty string is blank too and would
    // otherwise be reported as "blank_number13".
    isEmpty() -> "empty_number13"
    isBlank() -> "blank_number13"
    // Length is checked only for non-blank input, so 13 spaces give "blank_number13" and not a
    // transformed string.
    this.length > 13 -> "long_number13"
    // Example for an exact 13-character input: "1234567890123" loses "1234" and becomes
    // "567890123", then loses indices 6 to 8 ("123") and gives "567890". The result has six
    // characters, and it is returned as a String like the error codes above.
    this.length < 13 -> "short_number13"
    else -> removeRange(0, 4).removeRange(6, 9)
}

/**
 * Wraps an already inflated contact row; both child views are found by id in that view, so its
 * layout must contain both ids.
 */
fun bindContactViews(view: View): ContactViewHolder = ContactViewHolder(
    root = view,
    name = view.findViewById(R.id.contactNameId),
    phone = view.findViewById(R.id.contactPhoneId)
)

/**
 * Inflates the dialog layout, gives its container a rounded white background, and puts the given
 * texts into five TextViews found by id.
 */
fun createBikInfoDialog(inflater: LayoutInflater, headerText: String, aboutText: String?, bik: String?, corrAcc: String?, city: String?): BikInfoViews {
    // With no parent and attachToRoot false, the root's layout_ attributes from the XML are not
    // applied; whoever shows the view sets its size.
    val view = inflater.inflate(R.layout.bik_info_dialog_layout, null, false)
    val container = view.findViewById<LinearLayout>(R.id.containerId)
    // The corner radius is 6dp converted to pixels for the view's density; the fill is the white
    // background attribute.
    container.backgroundDrawable = createRoundedDrawable(
        view.dip(6).toFloat(),
        view.context.resolveColorAttribute(R.attr.backgroundColorWhite)
    )
    val headerView: TextView = view.findViewById(R.id.headerId)
    val aboutView: TextView = view.findViewById(R.id.aboutId)
    val bikView: TextView = view.findViewById(R.id.bikId)
    val corrAccView: TextView = view.findViewById(R.id.corrAccId)
    val cityView: TextView = view.findViewById(R.id.cityId)

    // The holder is built before the texts are set, and the texts are then set through its fields,
    // so those fields refer to the views found above.
    val bikInfoViews = BikInfoViews(view, headerView, aboutView, bikView, corrAccView, cityView)
    bikInfoViews.header.text = headerText
    // The nullable values go straight to TextView.setText; Android shows a null text as an empty
    // view.
    bikInfoViews.about.text = aboutText
    bikInfoViews.bik.text = bik
    bikInfoViews.corrAcc.text = corrAcc
    bikInfoViews.city.text = city
    return bikInfoViews
}

/**
 * A white rounded card inside a FrameLayout, with a header, a message with extra line spacing, and
 * a full-width image from the given drawable resource.
 */
fun Context.paymentsByDocumentExampleDialogHolder(headerText: String, message: String, imageSrcId: Int): ExampleDialogViews {
    lateinit var header: AppCompatTextView
    lateinit var messageView: AppCompatTextView
    lateinit var image: ImageView

    // The outer frame matches the width and wraps the height; the card's 8dp top and side margins
    // inside it leave a gap between the card's rounded corners and the frame's edges.
    val root = frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

        verticalLayout {
            // Corner radius 6dp, fill from the white background attribute, as in
            // createBikInfoDialog.
            backgroundDrawable = createRoundedDrawable(
                dip(6).toFloat(),
                context.resolveColorAttribute(R.attr.backgroundColorWhite)
            )

            header = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title3) {
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                text = headerText
            }.lparams {
                horizontalMargin = dip(16)
                topMargin = dip(16)
            }

            messageView = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                text = message
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                setLineSpacing(context.dipAsFloat(5), 1F)
            }.lparams {
                horizontalMargin = dip(16)
                topMargin = dip(16)
            }

            image = imageView {
                // adjustViewBounds with match_parent width and wrap_content height scales the
                // image to the width and keeps its aspect ratio.
                adjustViewBounds = true
                setImageResource(imageSrcId)
            }.lparams {
                width = matchParent
                height = wrapContent
                topMargin = dip(24)
                horizontalMargin = dip(32)
                bottomMargin = dip(32)
            }
        }.lparams {
            // There is no bottom margin here, so the card runs to the frame's bottom edge.
            topMargin = dip(8)
            horizontalMargin = dip(8)
        }
    }

    return ExampleDialogViews(
        root = root,
        header = header,
        message = messageView,
        image = image
    )
}

/**
 * Builds the same rounded card as the example dialog, filled with text taken from the
 * ModuleMarker, and returns only the root, so the inner text views are set once here and reached
 * afterwards only by walking the tree.
 */
fun Context.searchByZhkhDialogHolder(source: ModuleMarker): SearchByZhkhViews {
    val root = frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

        verticalLayout {
            backgroundDrawable = createRoundedDrawable(
                dip(6).toFloat(),
                context.resolveColorAttribute(R.attr.backgroundColorWhite)
            )

            ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title3) {
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                // The title text comes straight from the marker; a different marker gives
                // different dialog text with the same layout.
                text = source.searchByZhkhTitle
            }.lparams {
                horizontalMargin = dip(16)
                topMargin = dip(12)
            }

            ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                // Three spans in a row: the bold text, then plain text that ends in a line break,
                // then text in the secondary color, so the secondary text starts on a new line.
                text = SpannableStringBuilder()
                    .bold { append(source.searchByZhkhBoldText) }
                    .append("${source.searchByZhkhText}\n")
                    .color(context.resolveColorAttribute(R.attr.textColorSecondary)) {
                        append(source.searchByZhkhSecondaryText)
                    }
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                setLineSpacing(context.dipAsFloat(5), 1F)
            }.lparams {
                horizontalMargin = dip(16)
                topMargin = dip(14)
            }

            ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                text = SpannableStringBuilder()
                    .bold {
                        append(source.searchByZhkhSubtitle)
                    }
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                setLineSpacing(context.dipAsFloat(5), 1F)
            }.lparams {
                horizontalMargin = dip(16)
                topMargin = dip(17)
            }

            ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                val items = SpannableStringBuilder()
                // The first two bullet texts end in a newline to start the next bullet; the third
                // has none, so no empty line is left after the list.
                items.appendBulletLine(this@searchByZhkhDialogHolder, text = "${source.searchByZhkhItemFirst}\n")
                items.appendBulletLine(this@searchByZhkhDialogHolder, text = "${source.searchByZhkhItemSecond}\n")
                items.appendBulletLine(this@searchByZhkhDialogHolder, text = source.searchByZhkhItemThird)
                text = items
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
                setLineSpacing(context.dipAsFloat(5), 1F)
            }.lparams {
                horizontalMargin = dip(16)
                topMargin = dip(7)
            }

            ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                val footer = SpannableStringBuilder()
                footer.append(source.searchByZhkhFooter)
                setLineSpacing(context.dipAsFloat(5), 1F)
                text = footer
                textColor = context.resolveColorAttribute(R.attr.textColorPrimary)
            }.lparams {
                horizontalMargin = dip(16)
                topMargin = dip(17)
                bottomMargin = dip(24)
            }
        }.lparams {
            topMargin = dip(8)
            horizontalMargin = dip(8)
        }
    }

    // Only root goes into the holder; no other view of this dialog is kept.
    return SearchByZhkhViews(root)
}

