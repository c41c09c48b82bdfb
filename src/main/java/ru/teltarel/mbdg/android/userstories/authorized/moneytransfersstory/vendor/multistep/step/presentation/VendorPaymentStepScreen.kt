/*
 * Renders one step of a multistep vendor payment as a fragment: it builds its view tree in code,
 * passes user actions to VendorPaymentStepViewModel and redraws from each state that model emits.
 * onCreateView builds the views and packs them into a VendorPaymentStepScreenHolder. onViewCreated
 * then starts the model, creates the progress dialog and attaches listeners before it begins
 * observing state, close events, component errors and the selected card. handleState applies four
 * parts of each state in a fixed order: status, dynamic components, source card and amount. The
 * fields progressDialog and bottomSheet are shared across calls and record which progress content
 * is currently shown. The lateinit collaborators must be assigned before onViewCreated reads them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import core.util.common.extensions.appendLine
import ui.kit.resources.util.dpToPx
import core.util.common.extensions.resolveColorByAttr
import common.extensions.toCurrencySymbol
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.StringSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView as PaymentResultWidget
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog as ErrorDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.progress.progressView
import app.payments.uin.search.viewmodel.CancelableProgressView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.error.ui.views.errorBottomSheetView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.components.ComponentsAdapter
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.components.ComponentsFactory
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.components.ComponentsSnapshot
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.models.ContactModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.models.PaymentModel
import ru.bank.mobile.android.userstories.authorized.mainstory.products.presentation.view.createModalSearchCancelablePreloaderView as createCancelableProgressView
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.appearanceAnimator
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.applySoftInputMode
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.fetchDrawableResourceByPaymentsType
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.fetchPayDrawable
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.inflateView
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.loadPicture
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.showPaymentSystem
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.tintWith
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.withCardNumberSeparators
import ru.teltarel.mbdg.android.utils.ActivityObserver
import ru.teltarel.mbdg.android.utils.applyFullscreen
import ru.teltarel.mbdg.android.utils.compatDrawable
import ru.teltarel.mbdg.android.utils.loadDrawable
import app.config.progress.ProgressView2 as ProgressView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryLargeDesignLight
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import app.ui.typography.PrimaryCaptionStyle as RbmkDefaultDesign
import app.ui.typography.PrimaryCaptionStyle as RbmkDesignLightLargeCenter
import app.ui.typography.SmallHintCaptionStyle as RbmkDesignLightSmallCenter
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import inputview.internal.colors.LightPrimaryColorScheme as RbmkInputViewWithRightButtonDesignLight
import ui.formatters.DecimalInputFormatter as AmountTextWatcher
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme as RbmkNavigationBarDesignLight
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ui.servicecatalog.style.DefaultStyle as RbmkServiceCatalogDesignLightRounded

/**
 * Besides the view holder, the fragment keeps dialogs and observation flags that must be reset
 * when the view is destroyed, because the fragment instance can outlive its view.
 */
class VendorPaymentStepScreen : BaseFragment() {

    /**
     * Supplies the headers, placeholders, button titles and success texts; it is read in
     * onViewCreated, handleState and showButton.
     */
    lateinit var source: StringSource
    /**
     * Receives every user action (continue, retry, cancel, amount, card, contact) and emits the
     * state, close events and component errors observed in onViewCreated.
     */
    lateinit var model: VendorPaymentStepViewModel
    /**
     * Its selectedContact stream is observed only after the first Content status, and then
     * forwarded to model.onContactSelected.
     */
    lateinit var contactModel: ContactModel
    /**
     * Its selectedCard stream is forwarded to model.onCardSelected for as long as the view lives.
     */
    lateinit var paymentModel: PaymentModel
    /**
     * Passed to every ComponentsAdapter created on ComponentsState.Init, which uses it to build
     * the dynamic fields.
     */
    lateinit var componentsFactory: ComponentsFactory
    /**
     * Created in onViewCreated and reused for both progress variants; onDestroyView checks
     * isInitialized because onViewCreated does not run when onCreateView returns null.
     */
    private lateinit var progressDialog: Dialog
    private lateinit var cancelableProgressView: CancelableProgressView
    /**
     * Non-null only while progressDialog holds the plain progress view; the CancelableLoading
     * branch relies on this to tell the two progress contents apart.
     */
    private var bottomSheet: ProgressView? = null
    /**
     * Holds the current error dialog so that a new Error status dismisses the old one first.
     */
    private var bottomSheetDialog: Dialog? = null
    private var resultDialog: Dialog? = null
    /**
     * Set once the contact stream is observed, so repeated Content states register only one
     * observer; onDestroyView clears it so the next view lifecycle subscribes again.
     */
    private var contactObserved = false

    /**
     * Stays null until a ComponentsState.Init arrives with a non-null set, so component updates
     * and errors that come earlier are dropped by the safe calls.
     */
    private var componentsAdapter: ComponentsAdapter? = null
    private lateinit var holder: VendorPaymentStepScreenHolder
    /**
     * A new ActivityObserver is created on each resume and unsubscribed on pause, so it listens
     * only while the fragment is resumed.
     */
    private var savedCardsBinder: ActivityObserver? = null

    /**
     * Reused buffer that getMetrics fills before the progress views are stretched to the display
     * height.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * When the observer reports false, focus moves to the content container, and the container's
     * focus listener then clears focus from the amount field.
     */
    private val visibilityListener: (Boolean) -> Unit = { isOpen ->
        if (!isOpen) holder.content.requestFocus()
    }

    /**
     * Kept as fields so that showButton can swap the continue button's handler between continue
     * and retry without allocating new lambdas.
     */
    private val onContinueClick: (View) -> Unit = {
        model.onContinueClick()
    }

    private val onRetryClick: (View) -> Unit = {
        model.onRetryClick()
    }

    /**
     * Сообщение об ошибке
     */
    private val errorMessage = "Ошибка при загрузке следующего шага"

    /**
     * The soft input mode is applied each time the fragment resumes, before the visibility
     * observer is attached.
     */
    override fun onResume() {
        super.onResume()

        activity?.applySoftInputMode()

        activity?.let {
            val binder = ActivityObserver(it).apply { subscribe(visibilityListener) }
            savedCardsBinder = binder
        }
    }

    /**
     * Unsubscribes the observer created in onResume; the binder reference is kept and replaced on
     * the next resume.
     */
    override fun onPause() {
        super.onPause()
        savedCardsBinder?.unsubscribe()
    }

    /**
     * All three dialogs are dismissed here so that none stays on screen after the view is gone.
     * contactObserved is reset because the old view lifecycle owner's observer ends with it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::progressDialog.isInitialized) progressDialog.dismiss()
        bottomSheetDialog?.dismiss()
        resultDialog?.dismiss()
        contactObserved = false
    }

    /**
     * The layout is built with the Anko DSL, and no view is created when there is no container.
     * The nullable locals are assigned inside the DSL blocks, which run synchronously, so the
     * non-null assertions at holder creation succeed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = container?.context ?: return null

        var toolBar: NavigationToolBar? = null
        var cardSelectorHeader: ComponentWithHeaderView<CardSelectorView>? = null
        var cardSelector: CardSelectorView? = null
        var divider: View? = null
        var vendorHeader: ComponentWithHeaderView<ServiceCatalogView>? = null
        var vendorView: ServiceCatalogView? = null
        var componentsContainer: LinearLayout? = null
        var amountHeader: ComponentWithHeaderView<InputView>? = null
        var amountInput: InputView? = null
        var errorInfobox: ErrorInfobox? = null
        var continueButton: ButtonView? = null
        var content: LinearLayout? = null

        val root = context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The background comes from a theme attribute, so it follows the active theme.
            backgroundColor = context.resolveColorByAttr(R.attr.backgroundColorWhite)

            // The toolbar stays hidden until the first Content status shows it and sets its title.
            toolBar = ankoView({ ctx ->
                ctx.inflateView(ru.teltarel.mbdg.rbmk.R.layout.navigationtoolbar) as NavigationToolBar
            }, 0) {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                design = RbmkNavigationBarDesignLight()
                setBackButtonDrawable(compatDrawable(R.drawable.ic_navigation_primary_left))
                visibility = View.GONE
            }

            // The scroll view hosts every input so that long component lists and the button stay
            // reachable when the keyboard is open.
            scrollView {
                overScrollMode = View.OVER_SCROLL_NEVER
                isVerticalScrollBarEnabled = false

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                content = verticalLayout {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Making the container focusable and clickable lets a tap on empty space take
                    // focus, which clears focus from the amount input through the listener set in
                    // onViewCreated.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    isClickable = true

                    // The card selector block stays hidden until SourceCardState.Shown; it is
                    // hidden again together with the divider on SourceCardState.Hidden.
                    cardSelectorHeader = ankoView({ ctx -> ComponentWithHeaderView<CardSelectorView>(ctx) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            horizontalMargin = dip(16)
                            topMargin = dip(18)
                        }
                        visibility = View.GONE
                        design = RbmkDesignLightSmallCenter()
                        val selector = ankoView({ ctx ->
                            ctx.inflateView(ru.teltarel.mbdg.rbmk.R.layout.card_selector_view) as CardSelectorView
                        }, 0) {
                            // Only the top and middle texts and the number are filled later, so
                            // the bottom line is cleared.
                            bottomText = null
                        }
                        component = selector
                        cardSelector = selector
                    }

                    // The view helper assigns default LinearLayout params, so the 1 dp height and
                    // margins are applied afterwards through a safe cast. If the cast fails, the
                    // block is skipped.
                    val dividerView = view {
                        backgroundColor = context.resolveColorByAttr(R.attr.colorMessageShape)
                        visibility = View.GONE
                    }
                    (dividerView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        height = dip(1)
                        topMargin = dip(24)
                        horizontalMargin = dip(16)
                    }
                    divider = dividerView

                    // Shown only when a Content status carries a vendor; the title, commission
                    // text and logo are set in handleState.
                    vendorHeader = ankoView({ ctx -> ComponentWithHeaderView<ServiceCatalogView>(ctx) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            horizontalMargin = dip(16)
                            topMargin = dip(22)
                        }
                        visibility = View.GONE
                        design = RbmkDesignLightLargeCenter()
                        val catalogView = ankoView({ ctx ->
                            ctx.inflateView(ru.teltarel.mbdg.rbmk.R.layout.servicecatalogview) as ServiceCatalogView
                        }, 0) {
                            design = RbmkServiceCatalogDesignLightRounded()
                            // Adds 5 dp above the description so the commission line sits apart
                            // from the vendor name.
                            descriptionView.setPadding(0, context.dpToPx(5), 0, 0)
                        }
                        component = catalogView
                        vendorView = catalogView
                    }

                    // An empty container that ComponentsAdapter fills with the step's dynamic
                    // fields; its margins match the other blocks.
                    val componentsLayout = verticalLayout {}
                    (componentsLayout.layoutParams as? LinearLayout.LayoutParams)?.horizontalMargin = dip(16)
                    componentsContainer = componentsLayout

                    // The amount block stays hidden until Content sets isAmountVisible. Its
                    // visibility at that moment is also passed to a new ComponentsAdapter.
                    amountHeader = ankoView({ ctx -> ComponentWithHeaderView<InputView>(ctx) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = dip(6)
                            horizontalMargin = dip(16)
                            bottomMargin = dip(16)
                        }
                        design = RbmkDefaultDesign()
                        visibility = View.GONE
                        val input = ankoView({ ctx ->
                            ctx.inflateView(ru.teltarel.mbdg.rbmk.R.layout.input_view) as InputView
                        }, 0) {
                            // The right button and the hint are off at creation; hints appear only
                            // through the Invalid amount branch.
                            design = RbmkInputViewWithRightButtonDesignLight()
                            watcher = AmountTextWatcher()
                            hint = null
                            hintVisible = false
                            setRightButtonVisible(false)
                        }
                        component = input
                        amountInput = input
                    }

                    // The warning icon is tinted with the theme's warning color. The infobox is
                    // shown only when showButton switches to retry mode.
                    val infobox = ankoView({ ctx -> ErrorInfobox(ctx) }, 0) {
                        visibility = View.GONE
                        val icon = VectorDrawableCompat.create(
                            resources,
                            R.drawable.ic_product_info_white,
                            context.theme
                        )
                        tintWith(icon, context.resolveColorByAttr(R.attr.uiColorWarning))
                        iconDrawable = icon
                    }
                    (infobox.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        topMargin = dip(16)
                        bottomMargin = dip(8)
                        horizontalMargin = dip(16)
                    }
                    errorInfobox = infobox

                    // The continue button stays hidden until Content; its title, icon and click
                    // handler are assigned by showButton.
                    val button = ankoView({ ctx -> ButtonView(ctx) }, 0) {
                        design = PrimaryLargeDesignLight()
                        iconDrawable = compatDrawable(R.drawable.ic_chevron_right_24)
                        visibility = View.GONE
                    }
                    (button.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(16)
                        bottomMargin = dip(28)
                        horizontalMargin = dip(16)
                    }
                    continueButton = button
                }
            }
        }

        // Every view the handlers touch is kept in the holder, so later code never searches the
        // tree.
        holder = VendorPaymentStepScreenHolder(
            root,
            toolBar!!,
            cardSelectorHeader!!,
            cardSelector!!,
            vendorHeader!!,
            vendorView!!,
            componentsContainer!!,
            amountHeader!!,
            amountInput!!,
            errorInfobox!!,
            continueButton!!,
            content!!,
            divider!!
        )
        // Called after holder is assigned and before the view is returned to the framework.
        bindVendorPaymentStepScreen(this)
        return holder.view
    }

    /**
     * The back arrow delegates to the activity's back handling. model.start() is called before the
     * observers below are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolBar.setOnBackButtonClickListener { activity?.onBackPressed() }

        model.start()

        // Not cancelable, so progress can only be closed by a state change or by the cancel button
        // of the cancelable view.
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen)
        progressDialog.setCancelable(false)
        // Clearing bottomSheet on every dismiss means the next Loading or CancelableLoading state
        // sees no plain progress content.
        progressDialog.setOnDismissListener { bottomSheet = null }

        // The cancelable view is built once and reused; its title, description and button text are
        // overwritten by each CancelableLoading state.
        cancelableProgressView = holder.view.context.createCancelableProgressView()
        cancelableProgressView.buttonText = source.cancelButton
        cancelableProgressView.setOnButtonClick { model.cancel() }

        // The infobox text is fixed; only its visibility changes, through showButton.
        holder.errorInfobox.message = errorMessage

        holder.cardSelectorHeader.headerText = source.sourceCardHeader
        holder.vendorHeader.headerText = source.vendorHeader
        holder.amountHeader.headerText = source.amountHeader

        holder.amountInput.placeholder = source.amountPlaceholder
        // Every edit goes to the model, which may send the text back in state.amount.text;
        // handleState writes it back only when it differs.
        holder.amountInput.setAfterTextChanged { model.onAmountChanged(it) }

        // Фокус на контейнере снимает фокус с поля суммы
        holder.content.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) holder.amountInput.clearFocus()
        }
        // A click requests focus explicitly, so even a tap that does not move focus by itself
        // clears focus from the amount input.
        holder.content.setOnClickListener { it.requestFocus() }

        // These observers are registered after progressDialog and cancelableProgressView exist,
        // because handleState uses both on the first delivered state.
        model.closeEvent().observe(viewLifecycleOwner, Observer { activity?.onBackPressed() })
        model.componentErrors().observe(viewLifecycleOwner, Observer { componentsAdapter?.showErrors(it) })
        model.state().observe(viewLifecycleOwner, Observer { handleState(it) })
        paymentModel.selectedCard().observe(viewLifecycleOwner, Observer { model.onCardSelected(it) })
    }

    /**
     * Обработка состояния экрана
     * @param state состояние экрана
     */
    private fun handleState(state: VendorPaymentStepState) {

        // Each status branch is independent, and statuses without a branch change nothing.
        // Example: Loading while the dialog is hidden builds a plain progress view, while a second
        // Loading does nothing.
        when (val status = state.status) {
            ScreenStatus.Idle -> dismissProgress()
            is ScreenStatus.Loading -> {
                // A Loading status never replaces content that is already showing, including the
                // cancelable view.
                if (!progressDialog.isShowing) {
                    bottomSheet = requireContext().progressView(status.title).apply {
                        setLogoStyle(3)
                        setTitleStyle(R.style.Rbmk_Caption1)
                    }
                    progressDialog.setContentView(bottomSheet!!)
                    progressDialog.show()
                    progressDialog.appearanceAnimator()?.start()
                    // Posted so the height is applied after the dialog has attached the view; the
                    // minimum height is then set to the full display height in pixels.
                    bottomSheet?.post {
                        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                        bottomSheet?.minimumHeight = displayMetrics.heightPixels
                    }
                }
            }
            is ScreenStatus.CancelableLoading -> {
                with(cancelableProgressView) {
                    setTitle(status.title)
                    setDescription(status.description)
                    buttonText = status.buttonText
                }
                // The texts are updated on every CancelableLoading state, but the content is
                // swapped only when the dialog is hidden or holds the plain view. Example: Loading
                // then CancelableLoading swaps because bottomSheet is non-null; a second
                // CancelableLoading only updates the texts.
                if (!progressDialog.isShowing || bottomSheet != null) {
                    bottomSheet = null
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    progressDialog.appearanceAnimator()?.start()
                    cancelableProgressView.post {
                        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                        cancelableProgressView.minimumHeight = displayMetrics.heightPixels
                    }
                }
            }
            is ScreenStatus.Error -> {
                // The previous error dialog is dismissed first, so repeated Error states leave
                // just one on screen.
                bottomSheetDialog?.dismiss()
                val context = holder.view.context
                val errorView = context?.errorBottomSheetView()

                // Only the title comes from the state; the body and support texts are fixed. The
                // support text's second line is underlined.
                errorView?.title?.text = status.message
                errorView?.message?.text =
                    "При загрузке данных произошла ошибка. Пожалуйста, попробуйте нажать на кнопку ниже."
                errorView?.support?.text = SpannableStringBuilder().apply {
                    appendLine("Если проблема не решается, пожалуйста,")
                    appendLine(
                        "свяжитесь с нашей технической поддержкой",
                        UnderlineSpan()
                    )
                }
                bottomSheetDialog = ErrorDialog(
                    context,
                    R.style.Teltarel_Fullscreen
                )
                errorView?.retryButton?.iconColor = context.resolveColorByAttr(R.attr.uiColorAccent)
                errorView?.retryButton?.iconDrawable =
                    context.loadDrawable(R.drawable.ic_repeat_operation_24)
                // Retry closes the error dialog and restarts the model from the beginning, not
                // from the last action.
                errorView?.retryButton?.setOnClickListener {
                    bottomSheetDialog?.dismiss()
                    model.start()
                }
                // Close leaves the screen through the activity's back handling.
                errorView?.closeButton?.setOnClickListener {
                    bottomSheetDialog?.dismiss()
                    activity?.onBackPressed()
                }
                errorView?.root?.let { bottomSheetDialog?.setContentView(it) }
                bottomSheetDialog?.setCancelable(false)
                bottomSheetDialog?.show()
                bottomSheetDialog?.applyFullscreen()
                // Any progress is removed under the error dialog, and the continue button is put
                // back into its normal mode.
                dismissProgress()
                showButton(isTryAgainError = false)
            }
            is ScreenStatus.Content -> {
                // Content reveals the toolbar and continue button. The amount block follows the
                // state's flag, which a later ComponentsState.Init in the same state also reads.
                holder.toolBar.visibility = View.VISIBLE
                holder.toolBar.title = status.title
                holder.amountHeader.visibility = if (status.isAmountVisible) View.VISIBLE else View.GONE
                holder.continueButton.visibility = View.VISIBLE
                val vendor = status.vendor
                if (vendor != null) {
                    holder.vendorHeader.visibility = View.VISIBLE
                    holder.vendorView.textTitle = vendor.name
                    val commission = vendor.commission
                    // A null or empty commission hides the description. Otherwise every "%" in the
                    // template is replaced, so a template "fee %" with commission "10" gives "fee
                    // 10".
                    holder.vendorView.textDescription =
                        if (commission.isNullOrEmpty()) null
                        else source.vendorCommissionTemplate.replace("%", commission)
                    holder.vendorView.setSingleLineTitle(false)
                    holder.vendorView.loadPicture(
                        vendor.logoUrl,
                        Glide.with(this)
                    )
                } else {
                    holder.vendorHeader.visibility = View.GONE
                }
                dismissProgress()
                showButton(isTryAgainError = false)
                // The contact stream is subscribed once per view lifecycle, on the first Content
                // status.
                if (!contactObserved) {
                    contactObserved = true
                    contactModel.selectedContact().observe(
                        viewLifecycleOwner,
                        Observer { model.onContactSelected(it) }
                    )
                }
            }
            // The success dialog replaces any earlier result dialog; its button finishes the whole
            // activity rather than going back one step.
            ScreenStatus.Success -> {
                dismissProgress()
                resultDialog?.dismiss()

                val view = PaymentResultWidget(requireActivity())
                view.setOnButtonClick {
                    resultDialog?.dismiss()
                    activity?.finish()
                }
                view.style = 2
                view.head = source.paymentSuccessTitle
                view.subHead = source.paymentSuccessSubtitle
                view.innerTopButtonTitle = source.paymentSuccessButton
                val dialog = FullscreenDialog(
                    requireContext(),
                    R.style.Teltarel_Fullscreen
                )
                dialog.setContentView(view)
                dialog.setCancelable(false)
                dialog.show()
                resultDialog = dialog
            }
            // Closing is delayed by 500 ms, after which progress is dismissed and the activity
            // goes back.
            ScreenStatus.Close -> Handler().postDelayed({
                dismissProgress()
                activity?.onBackPressed()
            }, 500L)
            else -> Unit
        }

        // The components part runs after the status, so an Init that arrives with a Content status
        // sees that status's amount visibility.
        when (val components = state.components) {
            ComponentsState.None -> Unit
            is ComponentsState.Init -> {
                // A null set leaves any existing adapter in place. A non-null set always replaces
                // the adapter with a new one built from a fresh snapshot.
                components.components?.let { set ->
                    componentsAdapter =
                        ComponentsAdapter(
                            componentsFactory,
                            holder.componentsContainer,
                            ComponentsSnapshot(set),
                            holder.amountHeader.visibility == View.VISIBLE
                        )
                    componentsAdapter?.setComponents(set)
                }
            }
            is ComponentsState.Update -> {
                // An Update addressed by key reaches only the current adapter and is ignored
                // before the first Init.
                componentsAdapter?.updateComponent(
                    components.key,
                    components.value
                )
            }
            else -> Unit
        }

        // Unchanged leaves the selector as it was; Hidden hides the selector and divider together.
        when (val sourceCard = state.sourceCard) {
            SourceCardState.Unchanged -> Unit
            SourceCardState.Hidden -> {
                holder.cardSelectorHeader.visibility = View.GONE
                holder.divider.visibility = View.GONE
            }
            is SourceCardState.Shown -> {
                // A null card leaves the previous texts and drawables in place while the block is
                // still shown.
                sourceCard.card?.let {
                    holder.cardSelector.topText = it.title
                    // The amount suffix follows the card's currency, so changing the card changes
                    // the currency symbol shown after the amount.
                    holder.amountInput.setSuffix(it.currency.toCurrencySymbol())
                }

                sourceCard.card?.let {
                    holder.cardSelector.setMiddleText(it.name?.toString())
                    holder.cardSelector.number = it.number.withCardNumberSeparators()
                    holder.cardSelector.paymentsDrawable =
                        fetchDrawableResourceByPaymentsType(
                            holder.view.context,
                            it.paymentSystem,
                            it.productType,
                            true
                        )
                    holder.cardSelector.payDrawable = fetchPayDrawable(holder.view.context)
                    holder.cardSelector.showPaymentSystem(
                        it.paymentSystem,
                        true
                    )
                }

                // A fixed card gets no arrow and a null listener, which removes any handler from
                // an earlier Shown; otherwise a tap asks the model to change the card.
                val onClick: View.OnClickListener? =
                    if (sourceCard.isFixed) {
                        holder.cardSelector.rightIcon = null
                        null
                    } else {
                        holder.cardSelector.rightIcon =
                            holder.view.context.loadDrawable(R.drawable.ic_right_vendor)
                        View.OnClickListener { model.onCardClick() }
                    }
                holder.cardSelector.setOnClickListener(onClick)

                holder.cardSelectorHeader.visibility = View.VISIBLE
                holder.divider.visibility = View.VISIBLE
            }
            else -> Unit
        }

        // A null text leaves the field untouched. Equal text is not written again, so what the
        // user just typed is not reset by the model's echo.
        state.amount.text?.let {
            if (holder.amountInput.text != it) {
                holder.amountInput.setText(it)
            }
        }

        // The amount part runs last, so its showButton call decides the button's mode for the
        // whole state. Example: Content plus NextStepError ends in retry mode.
        when (val viewState = state.amount.state) {
            AmountState.Valid -> {
                showButton(isTryAgainError = false)
                clearHint()
                holder.continueButton.isEnabled = true
            }
            is AmountState.Invalid -> {
                // The hint from the state is shown together with the error style only when
                // showError is set; otherwise any earlier hint is cleared.
                if (viewState.showError) {
                    holder.amountInput.showError()
                    holder.amountInput.hint = viewState.hint
                    holder.amountInput.setHintVisible(true)
                } else {
                    clearHint()
                }
                showButton(isTryAgainError = false)
                holder.continueButton.isEnabled = false
            }
            AmountState.Empty -> {
                clearHint()
                showButton(isTryAgainError = false)
                holder.continueButton.isEnabled = false
            }
            // NextStepError does not change isEnabled, so the button keeps whatever enabled flag
            // the previous amount state gave it.
            AmountState.NextStepError -> {
                clearHint()
                showButton(isTryAgainError = true)
            }
            else -> Unit
        }
    }

    /**
     * Clears bottomSheet as well as the dialog's dismiss listener does, so the field is reset even
     * before that listener runs.
     */
    private fun dismissProgress() {
        progressDialog.dismiss()
        bottomSheet = null
    }

    /**
     * Switches the one button between continue and retry modes; the error infobox is shown only in
     * retry mode. Every call rewrites the title, icon, icon color and handler.
     */
    private fun showButton(isTryAgainError: Boolean) {
        holder.errorInfobox.visibility = if (isTryAgainError) View.VISIBLE else View.GONE
        if (isTryAgainError) {
            holder.continueButton.title = source.tryAgain
            holder.continueButton.setOnClickListener(onRetryClick)
            holder.continueButton.iconColor = requireContext().resolveColorByAttr(R.attr.uiColorAccent)
            holder.continueButton.iconDrawable = requireContext().loadDrawable(
                R.drawable.ic_repeat_operation_24
            )
        } else {
            // In continue mode the icon color is reset to null, removing the accent color set by
            // retry mode.
            holder.continueButton.title = "Продолжить"
            holder.continueButton.iconColor = null
            holder.continueButton.iconDrawable =
                requireContext().loadDrawable(
                    R.drawable.ic_chevron_right_24
                )
            holder.continueButton.setOnClickListener(onContinueClick)
        }
    }

    /**
     * Removes the error style and hides the hint, undoing the Invalid branch with showError.
     */
    private fun clearHint() {
        holder.amountInput.hideError()
        holder.amountInput.hint = null
        holder.amountInput.setHintVisible(false)
    }

}
