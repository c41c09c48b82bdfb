/*
 * Builds a search screen in code: a toolbar, a description, a segmented tab control, two text
 * inputs of which only one is visible at a time, a switch, a hint line and a search button, all
 * inside a scroll view. onCreateView assembles the views, stores them in ZhkhSearchHolder and
 * calls inject, which must fill viewModel and source before onViewCreated reads them.
 * onViewCreated sets the texts, hands each listener a small callback object that receives this
 * fragment, and observes the view model's state. Each state goes through renderState, which reacts
 * to the state's event and then reapplies both input states and the search button's enabled flag.
 * One fullscreen dialog is reused for either a plain or a cancelable progress view, and a local
 * broadcast receiver is registered only between onResume and onPause.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.zhkh.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import core.ui.view.utils.attrColor
import app.ui.util.extensions.dpFloat as dipF
import viewutil.roundedDrawable
import core.framework.common.ui.ThemeUtils.showBottomSheet as showWithHeight

import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import app.config.StringResources as PaymentsByZhkhSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2 as ProgressView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createProgressView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createModalSearchCancelablePreloaderView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import app.payments.zhkh.state.FieldStatus as FieldState
import app.payments.zhkh.state.SearchState as CommissionResult
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.zhkh.inject
import app.payments.zhkh.search.PaymentsByZhkhSearchViewModel
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.fillPlaceholders as formatText
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.requestInputFocus
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate as inflateLayout
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog as showAnimation
import ru.teltarel.mbdg.rbmk.R as RbmkR
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as ButtonDesign
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import inputview.internal.colors.LightLinkColorScheme
import ui.formatters.AllCapsFormatter
import ui.formatters.DashedCodeFormatter
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView
import app.ui.segment.colors.AccentSegmentColors as SegmentedDesign

class PaymentsByZhkhSearchScreen : BaseFragment() {

    /**
     * Assigned by inject(this) at the end of onCreateView and first read in onViewCreated, so it
     * must be set before the view is returned.
     */
    lateinit var viewModel: PaymentsByZhkhSearchViewModel

    /**
     * Supplies every label, hint, button title and dialog text on the screen; it is also filled by
     * inject.
     */
    lateinit var source: PaymentsByZhkhSource

    /**
     * Rebuilt on every onCreateView; renderState and the helper methods reach views only through
     * it.
     */
    lateinit var holder: ZhkhSearchHolder
    /**
     * The input of the tab last shown by showTab, or null until a tab is shown; onResume gives it
     * focus again.
     */
    private var currentInput: InputView? = null

    /**
     * Matches local broadcasts whose action is exactly "zhkh".
     */
    private val filter: IntentFilter = IntentFilter("zhkh")
    /**
     * Created once per fragment instance, so onResume and onPause register and unregister the same
     * object.
     */
    private val receiver: BroadcastReceiver = ZhkhReceiver(this)

    /**
     * Built once per view in onViewCreated and reused for every Searching event.
     */
    lateinit var cancelableProgressView: CancelableProgressView
    /**
     * Replaced by a new view on each Loading event that finds the dialog hidden.
     */
    lateinit var progressView: ProgressView
    /**
     * The single dialog whose content is swapped between progressView and cancelableProgressView.
     */
    private lateinit var progressDialog: Dialog

    /**
     * Filled in onViewCreated from the default display; its heightPixels sets the bottom-sheet
     * heights in renderState.
     */
    private val displayMetrics = DisplayMetrics()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a container there is no context to build views from, so the fragment returns no
        // view.
        val rootContext = container?.context ?: return null
        // These locals are assigned inside the builder lambdas below and collected into the holder
        // afterwards; the non-null assertions there rely on every lambda having run.
        var toolbarView: NavigationToolBar? = null
        var descriptionView: AppCompatTextView? = null
        var segmentedView: SegmentedView? = null
        var passportComponent: ComponentWithHeaderView<InputView>? = null
        var passportInput: InputView? = null
        var codeComponent: ComponentWithHeaderView<InputView>? = null
        var codeInput: InputView? = null
        var searchSwitch: SwitchCompat? = null
        var hintText: AppCompatTextView? = null
        var searchButtonView: ButtonView? = null
        val root = rootContext.verticalLayout {
            // The toolbar is inflated from a layout and cast; 0 passes no theme override to
            // ankoView.
            toolbarView = ankoView({ it.inflateLayout(RbmkR.layout.navigationtoolbar) as NavigationToolBar }, 0) {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }
            // isFillViewport stretches the inner layout to at least the visible height, so the
            // weighted space further down can push the button to the bottom.
            scrollView {
                overScrollMode = View.OVER_SCROLL_NEVER
                isFillViewport = true
                layoutParams = ViewGroup.LayoutParams(
                    matchParent,
                    matchParent
                )
                verticalLayout {
                    layoutParams = ViewGroup.LayoutParams(
                        matchParent,
                        matchParent
                    )
                    topPadding = dip(16)
                    // The description text is read from source in onViewCreated; here it only gets
                    // its style, line spacing and secondary color.
                    descriptionView = ankoView(
                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        R.style.Rbmk_TextRegular
                    ) {
                        setLineSpacing(context.dipF(5), 1f)
                        textColor = context.attrColor(R.attr.textColorSecondary)
                    }.lparams(wrapContent, wrapContent, init = {
                        width = matchParent
                    })
                    segmentedView = ankoView({ SegmentedView(it) }, 0) {
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dip(32)
                        width = matchParent
                    }
                    // The inflated InputView becomes both the header component's content and
                    // passportInput, so the holder and the container share one instance.
                    passportComponent = ankoView({ ComponentWithHeaderView<InputView>(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(24)
                        }
                        val input = ankoView({ it.inflateLayout(RbmkR.layout.input_view) as InputView }, 0) {
                            design = LightLinkColorScheme()
                            setHintVisible(true)
                            setRightButtonVisible(false)
                            // The input converts typed text to capitals and accepts at most 10
                            // characters.
                            setWatcher(AllCapsFormatter())
                            setMaxLength(10)
                        }
                        component = input
                        passportInput = input
                    }
                    // Built like the passport input but with a dashed-code formatter and no length
                    // limit.
                    codeComponent = ankoView({ ComponentWithHeaderView<InputView>(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(24)
                        }
                        val input = ankoView({ it.inflateLayout(RbmkR.layout.input_view) as InputView }, 0) {
                            design = LightLinkColorScheme()
                            setHintVisible(true)
                            setRightButtonVisible(false)
                            setWatcher(DashedCodeFormatter())
                        }
                        component = input
                        codeInput = input
                    }
                    // The switch text and its checked state are set in onViewCreated; zeroing both
                    // minimum heights lets it shrink to its text.
                    searchSwitch = switchCompat {
                        textColor = context.attrColor(R.attr.colorTextPrimary)
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        textAppearance =
                            R.style.Rbmk_TextRegular
                        minHeight = dip(0)
                        minimumHeight = dip(0)
                    }.lparams(wrapContent, wrapContent) {
                        width = matchParent
                        topMargin = dip(24)
                    }
                    hintText = ankoView(
                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        R.style.Rbmk_Caption1
                    ) {
                        id = R.id.hintViewId
                        textColor = context.attrColor(R.attr.textColorSecondary)
                    }.lparams(wrapContent, wrapContent) {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(4)
                        rightMargin = dip(16)
                    }
                    // Weight 1 with zero height makes this space take all leftover height, so on a
                    // short page the search button sits at the bottom.
                    space {
                        id = R.id.space
                    }.lparams(wrapContent, wrapContent) {
                        width = matchParent
                        weight = 1f
                        height = 0
                    }
                    // Starts disabled; only an Enabled input state in renderState turns it on.
                    searchButtonView = ankoView({ ButtonView(it) }, 0) {
                        design = ButtonDesign()
                        isEnabled = false
                    }.lparams(wrapContent, wrapContent) {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(44)
                        bottomMargin = dip(16)
                    }
                }
            }
        }
        // Every view that later code touches is reached through this holder, never by id lookup.
        holder = ZhkhSearchHolder(
            root = root,
            navigationToolbar = toolbarView!!,
            description = descriptionView!!,
            segmented = segmentedView!!,
            passportContainer = passportComponent!!,
            passport = passportInput!!,
            codeContainer = codeComponent!!,
            code = codeInput!!,
            search = searchSwitch!!,
            hint = hintText!!,
            searchButton = searchButtonView!!
        )
        // inject runs after the views exist but before onViewCreated, which depends on viewModel
        // and source being set.
        inject(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated fills the texts first and starts observing state last, so renderState
        // always finds the listeners and dialogs in place.
        holder.navigationToolbar.title = source.inputTitle

        holder.description.text = source.title

        val segmentedView: SegmentedView = holder.segmented
        segmentedView.design = SegmentedDesign()
        // Tab clicks go to an OnTabClick object that holds this fragment.
        holder.segmented.onClick = OnTabClick(this)

        // LiveData delivers its latest value to a newly active observer, so anything this call
        // sets still reaches renderState once observe is attached below.
        viewModel.showResourceMessages()

        holder.passportContainer.headerText = source.tab1
        holder.passport.placeholder = source.placeholder1
        holder.passport.hint = source.input1hint
        holder.codeContainer.headerText = source.tab2
        holder.code.placeholder = source.placeholder2
        holder.code.hint = source.input1hint

        holder.searchButton.title = source.searchButtonTitle
        // The switch is checked on every new view, whatever state it had before.
        holder.search.setChecked(true)
        holder.search.text = source.switch
        holder.hint.text = source.hint

        // Initial progress view with a fixed label; a Loading event replaces it with one showing
        // the event's message.
        progressView =
            createProgressView(holder.root.context, "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430")
        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.root.context)
        // The cancelable preloader gets its title and button text here; a Searching event later
        // changes its button text, and ChargesFound changes its title.
        cancelableProgressView.title = source.cancelButtonText
        cancelableProgressView.buttonText = source.sbpCancelConfirmButtonText
        cancelableProgressView.onButtonClick = OnCancelClick(this@PaymentsByZhkhSearchScreen)

        // A non-cancelable dialog cannot be closed by back press or an outside touch, so only
        // dismissProgressDialog and onDestroyView close it.
        progressDialog = FullscreenDialog(holder.root.context, R.style.Teltarel_Fullscreen).apply {
            setCancelable(false)
        }

        progressDialog.setOnDismissListener(
            OnDismiss(this)
        )

        // If the fragment has no activity, the metrics are left as they were.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        holder.navigationToolbar.setOnBackButtonClickListener(OnBackClick(this))
        // Each input reports text changes through its own callback object, both holding this
        // fragment.
        holder.passport.setAfterTextChanged(OnFirstInputChanged(this))

        holder.code.setAfterTextChanged(OnSecondInputChanged(this))

        val searchButton: ButtonView = holder.searchButton
        val onAnyClick: (View) -> Unit = OnAnyClick(this)
        // Clicks on the search button go to OnAnyClick.
        searchButton.setOnClickListener(onAnyClick)

        // The observer is bound to viewLifecycleOwner, so state stops arriving once this view is
        // destroyed and a later view gets a fresh observer.
        viewModel.getStateLiveData().observe(viewLifecycleOwner, OnStateChanged(this))
    }

    override fun onResume() {
        super.onResume()

        // The bottom navigation bar is hidden each time the screen returns to the foreground.
        activity?.hideBottomNavigationBar()

        // Registration uses the application context, and onPause unregisters through the same
        // context's LocalBroadcastManager.
        requireActivity().applicationContext.let { context ->
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
        }

        // Gives focus back to whichever input the current tab shows.
        currentInput?.let { input ->
            requestInputFocus(input)
        }
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the registration in onResume, so broadcasts are handled only while the screen
        // is resumed.
        requireActivity().applicationContext.let { context ->
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }

    override fun onDestroyView() {
        // The dialog belongs to this view; a new one is built in onViewCreated.
        if (::progressDialog.isInitialized) {
            // The listener is removed first so that this dismissal does not run OnDismiss while
            // the view is being torn down.
            progressDialog.setOnDismissListener(null)
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Restores the passport input's design, default hint and hint-click handler, which the Hint
     * branch of renderState replaces with a custom hint and no click handler.
     */
    private fun setupFirstInput() {
        holder.passport.design = LightLinkColorScheme()
        holder.passport.hint = source.input1hint
        holder.passport.setOnHintClick(
            OnHintClick(this)
        )
    }

    /**
     * Same restoration for the code input, with OnHintClickSecond as its hint-click handler.
     */
    private fun setupSecondInput() {
        holder.code.design = LightLinkColorScheme()
        holder.code.hint = source.input1hint
        holder.code.setOnHintClick(
            OnHintClickSecond(this)
        )
    }

    /**
     * Position 0 shows the passport input and any other position shows the code input, so
     * positions 1 and 2 both show the code field; the visible input becomes currentInput and gets
     * focus.
     */
    private fun showTab(position: Int) {
        holder.segmented.selectPosition = position

        if (position == 0) {
            holder.codeContainer.visibility = View.GONE
            holder.passportContainer.visibility = View.VISIBLE
            currentInput = holder.passport
        } else {
            holder.codeContainer.visibility = View.VISIBLE
            holder.passportContainer.visibility = View.GONE
            currentInput = holder.code
        }

        currentInput?.let { input ->
            requestInputFocus(input)
        }
    }

    /**
     * Dismissing a dialog that is not showing does nothing, so the events below may call this
     * freely.
     */
    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Applies one state in two stages: the event picks a dialog or tab action, then both input
     * states update text and the search button. Both input blocks write isEnabled, so the second
     * one wins wherever it sets the flag. For example, passport Enabled then code Hint leaves the
     * button disabled, while passport Enabled then code Empty leaves it enabled.
     */
    fun renderState(commissionResult: CommissionResult) {
        val event = commissionResult.event
        // dialogs are shown below the toolbar
        val topOffset = holder.navigationToolbar.height + requireActivity().dip(8)
        when (event) {
            PaymentsBySnilsEvent.Initial -> {
                dismissProgressDialog()
            }
            // Shows a prepared example dialog with the account example title, text and icon as a
            // bottom sheet.
            PaymentsBySnilsEvent.ShowSearchDialog -> {
                val rootContext = holder.root.context
                val dialogContext = holder.root.context
                showWithHeight(
                    rootContext,
                    createPaymentsByDocumentExampleDialog(dialogContext, source.elsExampleTitle, source.elsExampleText, R.drawable.ic_zhkh).view,
                    displayMetrics.heightPixels - topOffset
                )
            }
            PaymentsBySnilsEvent.ShowExample -> {
                val rootContext = holder.root.context
                val dialogContext = holder.root.context
                // Builds the example card in code: a rounded white panel with a title, a body text
                // and a secondary text, inset 8 dp from the sheet's edges.
                val exampleView = dialogContext.frameLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    verticalLayout {
                        backgroundDrawable = roundedDrawable(dip(6), context.attrColor(R.attr.backgroundColorWhite))

                        ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            R.style.Rbmk_Title3
                        ) {
                            text = source.findTabDialog
                            textColor = context.attrColor(R.attr.textColorPrimary)
                        }.lparams(wrapContent, wrapContent) {
                            horizontalMargin = dip(16)
                            topMargin = dip(12)
                        }

                        ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            R.style.Rbmk_TextRegular
                        ) {
                            text = source.exampleDialog
                            textColor = context.attrColor(R.attr.textColorPrimary)
                            setLineSpacing(context.dipF(5), 1f)
                        }.lparams(wrapContent, wrapContent) {
                            horizontalMargin = dip(16)
                            topMargin = dip(14)
                        }

                        ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            R.style.Rbmk_TextRegular
                        ) {
                            text = source.examplePayments
                            textColor = context.attrColor(R.attr.textColorSecondary)
                            setLineSpacing(context.dipF(5), 1f)
                        }.lparams(wrapContent, wrapContent) {
                            horizontalMargin = dip(16)
                            topMargin = dip(8)
                            bottomMargin = dip(24)
                        }
                    }.lparams(
                        width = wrapContent,
                        height = wrapContent
                    ) {
                        topMargin = dip(8)
                        horizontalMargin = dip(8)
                    }
                }
                showWithHeight(rootContext, exampleView, displayMetrics.heightPixels - topOffset)
            }
            is PaymentsBySnilsEvent.Tabs -> {
                // The tab names are always applied, but a tab is shown only when the selected
                // index fits the list. For example, with two names, index 2 is skipped.
                holder.segmented.tabs = event.tabsNames
                if (event.selectedTab < event.tabsNames.size) {
                    showTab(event.selectedTab)
                }
            }
            is PaymentsBySnilsEvent.SelectTab -> {
                showTab(event.position)
            }
            is PaymentsBySnilsEvent.Loading -> {
                // A new progress view is built only when the dialog is hidden, so further Loading
                // events while it is visible keep the first message.
                if (!progressDialog.isShowing) {
                    with(holder.root.context) {
                        progressView = createProgressView(this, event.message)
                        progressDialog.setContentView(progressView)
                        progressDialog.show()
                        progressDialog.showAnimation()?.start()
                        // The progress animation is posted so that it starts on a later
                        // main-thread pass, after show has attached the content.
                        progressView.post(StartProgressAnimation(this@PaymentsByZhkhSearchScreen))
                    }
                }
            }
            PaymentsBySnilsEvent.Searching -> {
                // Any visible loading content is closed first so that the cancelable preloader
                // replaces it in the same dialog.
                dismissProgressDialog()
                if (!progressDialog.isShowing) {
                    // This overwrites the button text set on the preloader in onViewCreated.
                    cancelableProgressView.buttonText = source.cancel
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    progressDialog.showAnimation()?.start()
                    cancelableProgressView.post(StartCancelableAnimation(this@PaymentsByZhkhSearchScreen))
                }
            }
            is PaymentsBySnilsEvent.SetSubscribedText -> {
                cancelableProgressView.subscribedText = event.text
            }
            is PaymentsBySnilsEvent.ChargesFound -> {
                // The title is filled from chargesTitle using a plural string formatted with the
                // count and its quantity word. For example, a count of 3 picks the plural form
                // that R.plurals.charges gives for 3.
                cancelableProgressView.title = formatText(
                    source.chargesTitle,
                    context?.getString(
                        R.string.plural_charges,
                        event.count,
                        context?.resources?.getQuantityString(R.plurals.charges, event.count)
                    )
                )
            }
            PaymentsBySnilsEvent.NotFound -> {
                dismissProgressDialog()
            }
        }

        // implementation first input
        commissionResult.passportState.also { inputState1 ->
            val textInput = holder.passport
            // Text is copied only when the state carries text that differs from the field, so the
            // user's matching input is not rewritten.
            inputState1.text.takeIf { content -> content != null && textInput.text != content }
                ?.let { content2 -> textInput.text = content2 }
            holder.searchButton.apply {
                // Disabled resets the input and disables the button; Empty only resets it; Hint
                // shows the state's value as the hint in primary color with no hint click and
                // disables the button; Enabled resets the input and enables the button.
                when (val fieldState = inputState1.fieldState) {
                    FieldState.Disabled -> {
                        setupFirstInput()
                        isEnabled = false
                    }
                    FieldState.Empty -> {
                        setupFirstInput()
                    }
                    is FieldState.Hint -> {
                        textInput.hideError()
                        textInput.hint = fieldState.value
                        textInput.setOnHintClick(null)
                        isEnabled = false
                        // With no attached context the hint color is left unchanged.
                        this@PaymentsByZhkhSearchScreen.context?.let { nonNullContext ->
                            textInput.hintView.setTextColor(
                                nonNullContext.attrColor(
                                    R.attr.textColorPrimary
                                )
                            )
                        }
                    }
                    FieldState.Enabled -> {
                        setupFirstInput()
                        isEnabled = true
                    }
                }
            }
        }
        // implementation second input
        commissionResult.inputState2.also { inputState2 ->
            val textInput2 = holder.code
            // Same rule as the first input: only non-null text that differs is written.
            inputState2.text.takeIf { content3 -> content3 != null && textInput2.text != content3 }
                ?.let { content4 -> textInput2.text = content4 }
            holder.searchButton.apply {
                // Runs after the first input's block, so its Disabled, Hint or Enabled branch
                // decides the button's final enabled state.
                when (val fieldState = inputState2.fieldState) {
                    FieldState.Disabled -> {
                        setupSecondInput()
                        isEnabled = false
                    }
                    FieldState.Empty -> {
                        setupSecondInput()
                    }
                    is FieldState.Hint -> {
                        textInput2.hideError()
                        textInput2.hint = fieldState.value
                        textInput2.setOnHintClick(null)
                        isEnabled = false
                        this@PaymentsByZhkhSearchScreen.context?.let { nonNullContext ->
                            textInput2.hintView.setTextColor(
                                nonNullContext.attrColor(
                                    R.attr.textColorPrimary
                                )
                            )
                        }
                    }
                    FieldState.Enabled -> {
                        setupSecondInput()
                        isEnabled = true
                    }
                }
            }
        }
    }

    // Clears both inputs and disables the search button.
    fun clearInputs() {
        // Only the views change; the next state from the view model writes its text back whenever
        // that text is non-null and differs.
        holder.passport.text = ""
        holder.code.text = ""
        holder.searchButton.isEnabled = false
    }
}
