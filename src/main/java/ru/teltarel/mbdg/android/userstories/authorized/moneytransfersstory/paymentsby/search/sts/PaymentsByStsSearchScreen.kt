/*
 * Runs a fragment screen where a document number is typed and a search is started. The holder
 * built in onCreateView owns every view, and onViewCreated reads the holder, source and viewModel,
 * so all three must be set by then. onViewCreated fills texts from source and attaches listener
 * objects that call back into this screen. Each state from the view model goes through
 * renderState, which drives one fullscreen dialog whose content switches between a plain and a
 * cancelable preloader, and then restyles the input and button. The broadcast receiver is
 * registered only between onResume and onPause.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.sts

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import inputview.internal.colors.LightLinkColorScheme
import inputview.internal.colors.ToggleColorScheme
import ui.formatters.UpperCaseFormatter
import app.config.ModuleMarker as StringSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2
import mobile.bank.client.app.features.screens.products.info.ui.binders.createModalSearchCancelablePreloaderView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDefaultSearchScreen
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import app.payments.uin.search.PaymentsByStsHolder
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import payments.bysts.viewmodel.BackClickListener
import payments.bysts.viewmodel.ButtonClickListener
import payments.bysts.viewmodel.DismissListener
import payments.bysts.viewmodel.DocumentSearchScreen
import payments.bysts.viewmodel.FirstButtonListener
import payments.bysts.viewmodel.HintClickListener
import payments.bysts.viewmodel.PaymentsByStsSearchViewModel
import payments.bysts.viewmodel.PaymentsByStsSearchViewState
import payments.bysts.viewmodel.CancelableProgressShowListener
import payments.bysts.viewmodel.ProgressShowListener
import payments.bysts.viewmodel.ReceiverHandler
import payments.bysts.viewmodel.SecondButtonListener
import payments.bysts.viewmodel.StateObserver
import payments.bysts.viewmodel.TextChangeListener
import payments.bysts.viewmodel.ViewModelBinder
import app.ui.util.ViewUtils
import core.framework.common.ui.ThemeUtils as LayoutUtils
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils as DialogViewUtils
import ru.teltarel.android.beta.R

/**
 * Implements DocumentSearchScreen by exposing the view model and both preloader views as
 * overridable properties.
 */
class PaymentsByStsSearchScreen : BaseFragment(), DocumentSearchScreen {

    override lateinit var viewModel: PaymentsByStsSearchViewModel
    lateinit var source: StringSource

    /**
     * Assigned in onCreateView; every view access in this class goes through it.
     */
    lateinit var holder: PaymentsByStsHolder

    /**
     * Starts with a fixed loading text and is replaced by a new view each time a Loading state
     * opens the dialog.
     */
    override lateinit var progressView: ProgressView2
    override lateinit var cancelableProgressView: CancelableProgressView
    /**
     * One dialog is shared by the plain and cancelable preloaders, and only its content view
     * changes.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Filled in onViewCreated and later used to size the example bottom sheet; its fields stay
     * zero if there is no activity then.
     */
    private val displayMetrics = DisplayMetrics()

    // Local broadcast that delivers a vehicle registration number
    private val intentFilter = IntentFilter("vehicleRegistrationNumber")
    /**
     * Receives only while the screen is resumed, because registration happens in onResume and
     * unregistration in onPause.
     */
    private val receiver: BroadcastReceiver = ReceiverHandler(this)

    /**
     * With a null container no view is built, holder stays unset and onViewCreated does not run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.context?.let { context ->
            createPaymentsByDefaultSearchScreen(context).also {
                holder = it
                // Binding runs only after holder is assigned.
                ViewModelBinder.bind(this)
            }.view
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.title = source.toolbarTitle
        holder.inputHeader.headerText = source.headerText
        holder.input.placeholder = source.placeholder
        holder.input.hint = source.hint
        holder.button.title = source.buttonTitle
        holder.errorInfobox.message = source.errorMessage
        holder.secondButton.text = source.secondButtonText
        holder.input.setWatcher(UpperCaseFormatter())
        holder.checkbox.text = source.checkboxText
        // The checkbox is checked again each time the view is created, whatever it held before.
        holder.checkbox.isChecked = true
        holder.descriptionText.text = source.descriptionText

        progressView = ProgressView2(holder.view.context, "Загрузка")

        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context).apply {
            setTitle(source.progressTitle)
            setButtonText(source.progressButtonText)
            // The preloader button hands this screen to ButtonClickListener.
            onButtonClick = ButtonClickListener(this@PaymentsByStsSearchScreen)
        }

        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen).apply {
            // Back cannot close the dialog, so it only goes away through dismissProgressDialog.
            // Each dismiss while the view exists also reaches DismissListener.
            setCancelable(false)
            // Cleared again in onDestroyView, so a dismiss during teardown does not reach this
            // listener.
            setOnDismissListener(DismissListener(this@PaymentsByStsSearchScreen))
        }

        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        holder.toolbar.onBackButtonClickListener = BackClickListener(this)
        holder.input.afterTextChanged = TextChangeListener(this)
        holder.button.setOnClickListener(FirstButtonListener(this))
        holder.secondButton.setOnClickListener(SecondButtonListener(this))

        // Tied to the view lifecycle, so states stop arriving once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        activity?.let { ViewUtils.hideKeyboard(it) }
        // Both registration and unregistration use the application context, so they reach the same
        // LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(receiver, intentFilter)
        DialogViewUtils.requestInputFocus(holder.input)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(receiver)
    }

    override fun onDestroyView() {
        // The dialog exists only if onViewCreated ran; for example, it does not exist when
        // onCreateView got a null container.
        if (::progressDialog.isInitialized) {
            progressDialog.setOnDismissListener(null)
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Applies both halves of each state: screenState controls the dialog and the error box, and
     * inputState controls the input text and the button.
     */
    override fun renderState(state: PaymentsByStsSearchViewState) {
        when (val screenState = state.screenState) {
            PaymentsBySnilsEvent.Initial -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.GONE
            }
            is PaymentsBySnilsEvent.Loading -> {
                // If the dialog is already open, for example with the cancelable preloader,
                // repeated Loading states leave its content unchanged.
                if (!progressDialog.isShowing) {
                    progressView = ProgressView2(holder.view.context, screenState.message)
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    DialogViewUtils.createAppearanceAnimator(progressDialog)?.start()
                    progressView.post(ProgressShowListener(this))
                }
            }
            PaymentsBySnilsEvent.Searching -> {
                // Dismissing first closes any plain preloader so the cancelable view takes its
                // place; this dismiss also reaches DismissListener.
                dismissProgressDialog()
                if (!progressDialog.isShowing) {
                    cancelableProgressView.setButtonText(source.cancelButtonText)
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    DialogViewUtils.createAppearanceAnimator(progressDialog)?.start()
                    cancelableProgressView.post(CancelableProgressShowListener(this))
                }
            }
            is PaymentsBySnilsEvent.SetSubscribedText -> {
                // This only updates the view, so the text is seen only while the dialog holds the
                // cancelable preloader.
                cancelableProgressView.setSubscribedText(screenState.text)
            }
            is PaymentsBySnilsEvent.ChargesFound -> {
                // For count 3, plural_charges is formatted with 3 and the quantity string for 3,
                // and the result fills the placeholder in pluralTitle.
                cancelableProgressView.setTitle(
                    DialogViewUtils.fillPlaceholders(
                        source.pluralTitle,
                        context?.getString(R.string.plural_charges, screenState.count, context?.resources?.getQuantityString(R.plurals.charges, screenState.count))
                    )
                )
            }
            PaymentsBySnilsEvent.ShowExample -> {
                dismissProgressDialog()

                // The sheet height is the screen height minus the toolbar height and 8 dp; for
                // example, 2000 px − (150 px + 24 px at density 3) = 1826 px.
                LayoutUtils.showBottomSheet(holder.view.context,
                    createPaymentsByDocumentExampleDialog(holder.view.context, source.documentTitle, source.documentText, R.drawable.ic_sts).view,
                    displayMetrics.heightPixels - (holder.toolbar.height + LayoutUtils.dpToPx(requireActivity(), 8)))
            }
            PaymentsBySnilsEvent.NotFound -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.VISIBLE
            }
        }

        val inputState = state.inputState
        val input = holder.input
        val text = inputState.text
        // A null text leaves the input alone, and an equal text is not set again, so the cursor
        // and watcher are not disturbed.
        if (text != null && input.text != text) input.setText(text)
        holder.button.run {
            // Only Valid enables the button; Empty and Incomplete keep it disabled but restore the
            // link design that Invalid removes.
            when (inputState.buttonState) {
                ButtonState.Empty -> {
                    applyLinkDesign()
                    isEnabled = false
                }
                ButtonState.Invalid -> {
                    holder.errorInfobox.visibility = View.GONE
                    holder.input.design = ToggleColorScheme()
                    // Invalid also hides the not-found error box, so the error box and the invalid
                    // styling do not show together.
                    holder.input.hint = source.emptyHint()
                    holder.input.setOnHintClick(null)
                    isEnabled = false
                }
                ButtonState.Incomplete -> {
                    applyLinkDesign()
                    isEnabled = false
                }
                ButtonState.Valid -> {
                    applyLinkDesign()
                    isEnabled = true
                }
            }
        }
    }

    /**
     * Going through the dialog's dismiss means every call here, while the view exists, also
     * reaches DismissListener.
     */
    private fun dismissProgressDialog() = progressDialog.dismiss()

    /**
     * Undoes the Invalid styling by restoring the normal hint and making the hint clickable again.
     */
    private fun applyLinkDesign() {
        holder.input.design = LightLinkColorScheme()
        holder.input.hint = source.hint
        holder.input.setOnHintClick(HintClickListener(this))
    }
}
