/*
 * Builds a screen in code with a title, two headed text inputs, a switch with a hint, a hidden
 * error box and two buttons, then binds it to a view model. User actions go out through
 * viewModel.outputs, and each observed state drives the progress dialog, the example bottom
 * sheets, the error box and both inputs. onCreateView stores every view in a holder and calls
 * injectScreen. onViewCreated then needs source and viewModel to be set, because it reads them
 * right away to fill texts, wire listeners and observe state. Between onResume and onPause a local
 * broadcast receiver passes incoming values from three actions to the view model.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.fine

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.ui.util.extensions.applyPadding
import viewutil.applyTextAppearance
import core.ui.view.utils.attrColor
import core.ui.view.utils.dp
import viewutil.insetDrawable
import core.framework.common.ui.ThemeUtils.showBottomSheet

import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.cards.mapping.DrawableUtils
import app.config.progress.ProgressView2 as ProgressView
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import mobile.bank.client.app.features.screens.products.info.ui.binders.createModalSearchCancelablePreloaderView as createCancelableProgress
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import mobile.bank.client.app.features.screens.products.info.ui.binders.createProgressView
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.fillPlaceholders
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard as onResumeHook
import ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view.setInputDesign
import app.resources.LayoutIds
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import palette.LightPalette
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import inputview.internal.colors.LightSuccessColorScheme
import ui.formatters.UpperCaseFormatter
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

class PaymentsByFineSearchScreen : BaseFragment() {
    /**
     * Starts empty and is filled by getMetrics in onViewCreated; its heightPixels sets the height
     * of each document-example bottom sheet.
     */
    private val displayMetrics = DisplayMetrics()
    /**
     * The three action strings must match the cases in broadcastReceiver.onReceive, or the intents
     * arrive but are dropped by its else branch.
     */
    private val combinedFineFilter = IntentFilter("combinedFine")
    private val vehicleFilter = IntentFilter("vehicleRegistrationNumber")
    private val driverFilter = IntentFilter("driverLicenseNumber")
    /**
     * Created in onViewCreated and reused for every Searching event, so titles and subscribed text
     * set on it stay on it between shows.
     */
    private lateinit var cancelableProgressView: CancelableProgressView
    private lateinit var progressView: ProgressView
    /**
     * The single full-screen dialog shared by both progress views: Loading sets progressView as
     * its content and Searching sets cancelableProgressView. Showing one replaces the other.
     */
    private lateinit var progressDialog: Dialog

    /**
     * Read in onViewCreated and in every state callback, so it must be assigned before the view is
     * created or the lateinit access throws.
     */
    lateinit var source: ScreenSource

    /**
     * Like source, it must be assigned before onViewCreated, since listeners are wired and state
     * is observed there.
     */
    lateinit var viewModel: PaymentsByFineSearchViewModel

    /**
     * Set only in onCreateView when a container context exists; every later lifecycle method reads
     * it.
     */
    private lateinit var holder: PaymentsByFineSearchScreenHolder

    /**
     * Returns null when there is no container or context; in that case holder is never set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // One inset drawable (8dp on each side of the tinted check icon) is shared as the right
        // icon of both inputs.
        container?.context?.let { ctx ->
            val drawable = insetDrawable(
                DrawableUtils.tint(ctx, R.drawable.ic_check_m),
                ctx.dp(8), ctx.dp(8), ctx.dp(8), ctx.dp(8)
            )

            // These lateinit locals are assigned inside the builder lambdas below, which run while
            // root is built, so all are set by the time the holder is created.
            lateinit var toolbar: NavigationToolBar
            lateinit var title: TextView
            lateinit var firstHeader: ComponentWithHeaderView<InputView>
            lateinit var secondHeader: ComponentWithHeaderView<InputView>
            lateinit var firstInput: InputView
            lateinit var secondInput: InputView
            lateinit var checkbox: SwitchCompat
            lateinit var hintView: TextView
            lateinit var errorInfobox: ErrorInfobox
            lateinit var confirmButton: ButtonView
            lateinit var bottomButton: ButtonView

            val root = ctx.verticalLayout {
                backgroundColor = context.attrColor(R.attr.backgroundColorWhite)
                // The toolbar stays outside the scroll view, so it is fixed at the top; its
                // measured height is later used to size the bottom sheets.
                toolbar = ankoView({ it.inflate(LayoutIds.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    setBackButtonIcon(R.drawable.ic_navigation_primary_left)
                }
                scrollView {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    // With fill-viewport and a match-parent inner layout, the weighted space below
                    // can push both buttons to the bottom when the content is shorter than the
                    // screen.
                    isFillViewport = true
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    verticalLayout {
                        applyPadding(context.dp(24))
                        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                        title = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            theme = R.style.Rbmk_TextRegular
                        ) {
                            id = R.id.info
                            textColor = context.attrColor(R.attr.textColorSecondary)
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                horizontalMargin = context.dp(16)
                            }
                        }
                        // firstInput is created inside this header's block, so it becomes the
                        // header's child; secondHeader below follows the same pattern.
                        firstHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            id = R.id.inputFirst
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dp(32)
                                horizontalMargin = context.dp(16)
                            }
                            firstInput = ankoView({ it.inflate(LayoutIds.input_view) as InputView }, theme = 0) {
                                rightIcon = drawable
                                setDesign(LightSuccessColorScheme())
                                setHintVisible(true)
                                setRightButtonVisible(false)
                                setWatcher(UpperCaseFormatter())
                            }
                        }
                        // A 1dp divider line between the two inputs, indented by the same 16dp
                        // side margins.
                        view {
                            id = R.id.view
                            backgroundColor = context.attrColor(R.attr.colorMessageShape)
                            layoutParams = LinearLayout.LayoutParams(matchParent, context.dp(1)).apply {
                                topMargin = context.dp(24)
                                horizontalMargin = context.dp(16)
                            }
                        }
                        secondHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                            id = R.id.inputSecond
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = context.dp(24)
                                horizontalMargin = context.dp(16)
                            }
                            secondInput = ankoView({ it.inflate(LayoutIds.input_view) as InputView }, theme = 0) {
                                rightIcon = drawable
                                setDesign(LightSuccessColorScheme())
                                setHintVisible(true)
                                setRightButtonVisible(false)
                                setWatcher(UpperCaseFormatter())
                            }
                        }
                        checkbox = switchCompat {
                            id = R.id.switchCompat
                            textColor = context.attrColor(R.attr.textColorPrimary)
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            applyTextAppearance(R.style.Rbmk_TextRegular)
                            // Zero minimum heights let the switch shrink to its text and track
                            // height instead of a default touch height.
                            minHeight = context.dp(0)
                            minimumHeight = context.dp(0)
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dp(24)
                            leftMargin = context.dp(16)
                            rightMargin = context.dp(16)
                        }
                        hintView = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            theme = R.style.Rbmk_Caption1
                        ) {
                            id = R.id.hintViewId
                            textColor = context.attrColor(R.attr.textColorSecondary)
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dp(4)
                            leftMargin = context.dp(16)
                            rightMargin = context.dp(32)
                        }
                        // Hidden at start; the state observer shows it only on NotFound and hides
                        // it on Initial or when either input state is Empty.
                        errorInfobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
                            id = R.id.error
                            val icon = DrawableUtils.vectorDrawable(this, R.drawable.ic_product_info_white)
                            DrawableUtils.setTint(icon, context.attrColor(R.attr.uiColorWarning))
                            setIconDrawable(icon)
                            visibility = View.GONE
                            setDesign(LightPalette())
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dp(32)
                            horizontalMargin = context.dp(16)
                        }
                        // Weight 1 with zero height takes all leftover vertical space, so the two
                        // buttons sit at the bottom of a tall viewport.
                        space {
                            id = R.id.space
                        }.lparams {
                            width = matchParent
                            weight = 1f
                            height = 0
                        }
                        confirmButton = ankoView({ ButtonView(it) }, theme = 0) {
                            id = R.id.button
                            setDesign(
                                ButtonDesign2()
                            )
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = context.dp(44)
                            horizontalMargin = context.dp(16)
                        }
                        bottomButton = ankoView({ ButtonView(it) }, theme = 0) {
                            id = R.id.bottomButton
                            setDesign(
                                ButtonDesignPrimary()
                            )
                        }.lparams {
                            width = matchParent
                            height = context.dp(48)
                            horizontalMargin = context.dp(16)
                            topMargin = context.dp(12)
                        }
                    }

                }
            }
            // The holder keeps every view built above, and all later methods reach the views only
            // through it.
            holder = PaymentsByFineSearchScreenHolder(
                root,
                toolbar,
                title,
                firstHeader,
                secondHeader,
                firstInput,
                secondInput,
                checkbox,
                hintView,
                errorInfobox,
                confirmButton,
                bottomButton
            )
            // Called after the holder exists and before the view is returned, ahead of
            // onViewCreated, where source and viewModel are first read.
            injectScreen(this)
            return holder.view
        }
        return null
    }

    /**
     * Order matters here: texts come from source first, then both progress views and the dialog
     * are built, then listeners are wired, and only then is state observed, because the observer
     * uses all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            toolbar.title = source.fineSearchTitle
            title.text = source.fineSearchInfo
            firstHeader.setHeaderText(source.firstInputHeader)
            firstInput.placeholder = source.firstInputPlaceholder
            firstInput.setHint(source.documentHint)
            secondHeader.setHeaderText(source.secondInputHeader)
            secondInput.placeholder = source.secondInputPlaceholder
            secondInput.setHint(source.documentHint)
            checkbox.text = source.switchText
            // The switch is turned on each time the view is created, whatever it showed before.
            checkbox.isChecked = true
            hintView.text = source.switchHint
            confirmButton.title = source.searchButtonTitle
            errorInfobox.message = source.fineSearchError
            bottomButton.text = source.bottomButtonText
        }

        // This first progress view holds fixed default text; Loading events replace it with a
        // fresh view carrying the event message.
        progressView = createProgressView(holder.view.context, "Загрузка")
        cancelableProgressView = createCancelableProgress(holder.view.context).apply {
            setTitle(source.cancelableProgressTitle)
            // The cancel button sends the user's cancel to the view model; the dialog itself is
            // not dismissed here.
            setOnButtonClick {
                viewModel.outputs.onCancelClick()
            }
        }

        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen).apply {
            // Back and outside taps cannot close the dialog, so it closes only through
            // dismissProgress or onDestroyView.
            setCancelable(false)
            // Dismissing the dialog while it is showing reports onProgressDismiss to the view
            // model, including dismissals made by dismissProgress during state handling.
            setOnDismissListener {
                viewModel.outputs.onProgressDismiss()
            }
        }

        // If activity is null, displayMetrics keeps its empty values and the bottom-sheet height
        // later becomes negative.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        with(holder) {
            toolbar.setOnBackButtonClickListener {
                activity?.onBackPressed()
            }
            firstInput.setAfterTextChanged { text ->
                viewModel.outputs.onFirstInputTextChanged(text)
            }
            secondInput.setAfterTextChanged { text ->
                viewModel.outputs.onSecondInputTextChanged(text)
            }
            confirmButton.setOnClickListener {
                viewModel.outputs.onConfirmButtonClick()
            }
            bottomButton.setOnClickListener {
                viewModel.outputs.onClickBottom()
            }
        }

        // Tied to viewLifecycleOwner, so each state is applied only while the view exists. Each
        // emission handles one event and then syncs both inputs.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            with(state) {
                // The button's enabled flag comes from isButtonVisible; the button stays visible
                // either way.
                holder.confirmButton.isEnabled = isButtonVisible
                val paymentsBySnilsEvent = event
                // Space kept above a bottom sheet: toolbar height plus 8dp. For example, a 168px
                // toolbar at density 3 gives 168 + 24 = 192, so on a 1920px-high display the sheet
                // gets 1728px.
                val height = holder.toolbar.height + requireActivity().dp(8)

                when (paymentsBySnilsEvent) {
                    // Resets the screen by closing any progress dialog and hiding the error box.
                    PaymentsBySnilsEvent.Initial -> {
                        dismissProgress()
                        holder.errorInfobox.visibility = View.GONE
                    }
                    is PaymentsBySnilsEvent.Loading -> {
                        // The message is used only when the dialog is not already showing; a
                        // second Loading event during a visible dialog does not change its text.
                        val progressText = paymentsBySnilsEvent.message
                        if (!progressDialog.isShowing) {
                            // A new progress view is built per Loading event so that it carries
                            // this event's message, and it also replaces the stored progressView.
                            progressView = createProgressView(
                                holder.view.context, progressText
                            )
                            progressDialog.setContentView(progressView)
                            progressDialog.show()
                            progressDialog.animateDialog()?.start()
                            // The dialog window is resized to full screen only after the content
                            // view has been posted, that is, after show() has attached it.
                            progressView.post {
                                progressDialog.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        }
                    }
                    PaymentsBySnilsEvent.Searching -> {
                        // Dismissing first frees the dialog, so the isShowing check below passes
                        // and the loading content is swapped for the cancelable view; the dismiss
                        // also reports onProgressDismiss.
                        dismissProgress()
                        if (!progressDialog.isShowing) {
                            cancelableProgressView.setButtonText(source.cancelButtonText)
                            progressDialog.setContentView(cancelableProgressView)
                            progressDialog.show()
                            progressDialog.animateDialog()?.start()
                            cancelableProgressView.post {
                                progressDialog.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        }
                    }
                    is PaymentsBySnilsEvent.SetSubscribedText -> {
                        // Only updates the cancelable view; if that view is not the dialog's
                        // current content, the text is simply there the next time Searching shows
                        // it.
                        cancelableProgressView.setSubscribedText(
                            paymentsBySnilsEvent.text
                        )
                    }
                    is PaymentsBySnilsEvent.ChargesFound -> {
                        // The count picks the plural form and is also the format argument. With a
                        // count of 3, getQuantityString chooses the plural matching 3, getString
                        // formats it with 3, and fillPlaceholders puts the result into
                        // source.chargesFoundTitle.
                        val time = paymentsBySnilsEvent.count
                        cancelableProgressView.setTitle(
                            fillPlaceholders(
                                source.chargesFoundTitle,
                                context?.getString(
                                    R.string.plural_charges,
                                    time,
                                    context?.resources?.getQuantityString(R.plurals.charges, time)
                                )
                            )
                        )
                    }
                    // Closes any progress dialog and then opens a bottom sheet with the
                    // vehicle-document example image and text, sized from the screen height minus
                    // the toolbar height computed above.
                    PaymentsBySnilsEvent.StsExample -> {
                        dismissProgress()
                        with(holder.view.context) {
                            showBottomSheet(
                                this,
                                createPaymentsByDocumentExampleDialog(
                                    this,
                                    source.documentExampleTitle,
                                    source.stsExampleText,
                                    R.drawable.ic_sts
                                ).view, displayMetrics.heightPixels - height
                            )

                        }
                    }
                    // Same as StsExample, but uses the driver-licence example text and image.
                    PaymentsBySnilsEvent.DriverLicenseExample -> {
                        dismissProgress()
                        with(holder.view.context) {
                            showBottomSheet(
                                this,
                                createPaymentsByDocumentExampleDialog(
                                    this,
                                    source.documentExampleTitle,
                                    source.driverLicenseExampleText,
                                    R.drawable.ic_voditelskoe
                                ).view, displayMetrics.heightPixels - height
                            )
                        }
                    }
                    // Closes the progress dialog and shows the error box with
                    // source.fineSearchError, which was set in onViewCreated.
                    PaymentsBySnilsEvent.NotFound -> {
                        dismissProgress()
                        holder.errorInfobox.visibility = View.VISIBLE
                    }
                }

                // Runs on every emission after the event is handled, so the first input always
                // matches the latest state, whatever the event was.
                with(firstInputState) {
                    with(holder.firstInput) {
                        // A null inputText leaves the field as it is. Text equal to what is shown
                        // is not set again, which avoids resetting the field and echoing the same
                        // text back through setAfterTextChanged.
                        inputText?.let { text ->
                            if (text != this.text.toString()) {
                                setText(text)
                            }
                        }
                        // Default, Disabled and Enabled all restore the normal design, hint and
                        // hint-click handler first; they differ only in whether the right button
                        // shows and whether it is enabled.
                        when (fieldState) {
                            ButtonState.Default -> {
                                setupFirstInput()
                                setRightButtonVisible(false)
                            }
                            ButtonState.Disabled -> {
                                setupFirstInput()
                                setRightViewEnable(false)
                                setRightButtonVisible(true)
                            }
                            ButtonState.Enabled -> {
                                setupFirstInput()
                                setRightViewEnable(true)
                                setRightButtonVisible(true)
                            }
                            // Empty leaves setupFirstInput out: it applies setInputDesign(false),
                            // shows the confirmed hint, removes the hint-click handler and hides
                            // the error box.
                            ButtonState.Empty -> {
                                holder.errorInfobox.visibility = View.GONE
                                setRightButtonVisible(false)
                                setInputDesign(false)
                                hint = source.firstInputConfirmedHint
                                setOnHintClick(null)
                            }
                        }
                    }
                }

                // Mirrors the first-input handling for the second input, using setupSecondInput
                // and the second confirmed hint.
                with(secondInputState) {
                    with(holder.secondInput) {
                        inputText?.let { text ->
                            if (text != this.text.toString()) {
                                setText(text)
                            }
                        }
                        when (fieldState) {
                            ButtonState.Default -> {
                                setupSecondInput()
                                setRightButtonVisible(false)
                            }
                            ButtonState.Disabled -> {
                                setupSecondInput()
                                setRightViewEnable(false)
                                setRightButtonVisible(true)
                            }
                            ButtonState.Enabled -> {
                                setupSecondInput()
                                setRightViewEnable(true)
                                setRightButtonVisible(true)
                            }
                            ButtonState.Empty -> {
                                holder.errorInfobox.visibility = View.GONE
                                setRightButtonVisible(false)
                                setInputDesign(false)
                                hint = source.secondInputConfirmedHint
                                setOnHintClick(null)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The receiver is registered here and unregistered in onPause, so values arrive only while the
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Calls the imported hideKeyboard extension under its alias, on each resume.
        activity?.onResumeHook()
        // The application context's LocalBroadcastManager is used, so the same instance serves
        // both registering and unregistering.
        with(requireActivity().applicationContext) {
            val localMvm = LocalBroadcastManager.getInstance(this)
            localMvm.registerReceiver(broadcastReceiver, combinedFineFilter)
            localMvm.registerReceiver(broadcastReceiver, driverFilter)
            localMvm.registerReceiver(broadcastReceiver, vehicleFilter)
        }
    }

    /**
     * Because all three filters were registered with one receiver, a single unregister call
     * removes all of them.
     */
    override fun onPause() {
        super.onPause()
        with(requireActivity().applicationContext) {
            val localMvm = LocalBroadcastManager.getInstance(this)
            localMvm.unregisterReceiver(broadcastReceiver)
        }
    }

    /**
     * The dismiss listener is cleared before dismissing so that tearing down the view does not
     * report onProgressDismiss to the view model. The isInitialized check covers a view that was
     * destroyed before onViewCreated built the dialog.
     */
    override fun onDestroyView() {
        if (::progressDialog.isInitialized) {
            progressDialog.setOnDismissListener(null)
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    // Receives document numbers picked on other screens
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Each action maps to its own view-model input, and all three read the same extra key. An
        // intent without that extra, or with another action, does nothing.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "combinedFine" -> {
                    intent?.getStringExtra("charge_search_result")?.let {
                        viewModel.outputs.onNewCombinedFineReceive(it)
                    }
                }
                "driverLicenseNumber" -> {
                    intent?.getStringExtra("charge_search_result")?.let {
                        viewModel.outputs.onNewDriverLicenseReceive(it)
                    }
                }
                "vehicleRegistrationNumber" -> {
                    intent?.getStringExtra("charge_search_result")?.let {
                        viewModel.outputs.onNewVehicleRegistrationReceive(it)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Dismissing a showing dialog runs its dismiss listener and so notifies the view model.
     */
    private fun dismissProgress() {
        progressDialog.dismiss()
    }

    /**
     * Restores the first input's normal design, document hint and hint-click routing; the Empty
     * state clears this routing and these steps put it back.
     */
    private fun setupFirstInput() {
        with(holder) {
            firstInput.setDesign(LightSuccessColorScheme())
            firstInput.setHint(source.documentHint)
            firstInput.setOnHintClick {
                viewModel.outputs.onFirstHintClick()
            }
        }
    }

    /**
     * Same as setupFirstInput, but for the second input and onSecondHintClick.
     */
    private fun setupSecondInput() {
        with(holder) {
            secondInput.setDesign(LightSuccessColorScheme())
            secondInput.setHint(source.documentHint)
            secondInput.setOnHintClick {
                viewModel.outputs.onSecondHintClick()
            }
        }
    }

}
