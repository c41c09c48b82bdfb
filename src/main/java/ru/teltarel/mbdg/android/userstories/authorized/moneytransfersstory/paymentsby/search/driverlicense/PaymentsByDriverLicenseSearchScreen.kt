/*
 * Fragment that builds a document-number search screen from a view holder, fills its texts from
 * the injected source, and draws whatever state the view model publishes. onCreateView creates the
 * holder and runs injection, so viewModel and source must be in place before onViewCreated reads
 * them. onViewCreated wires listener objects that each receive this fragment, then observes the
 * view model state; renderState switches on the event to show or dismiss one shared fullscreen
 * progress dialog, then syncs the input text and the continue button. A local broadcast receiver
 * listens only between onResume and onPause.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.driverlicense

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.framework.common.ui.ThemeUtils as BottomSheetUtils
import ru.teltarel.android.beta.R
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2 as ProgressView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createModalSearchCancelablePreloaderView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDefaultSearchScreen
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import mobile.bank.client.app.features.screens.products.info.ui.binders.createProgressView
import app.payments.uin.search.PaymentsByStsHolder
import payments.bysts.viewmodel.DocumentSearchScreen
import payments.bysts.viewmodel.HintClickListener
import payments.bysts.viewmodel.StateObserver
import payments.bysts.viewmodel.BackClickListener as BackButtonClickListener
import payments.bysts.viewmodel.ButtonClickListener as ProgressButtonClickListener
import payments.bysts.viewmodel.DismissListener as ProgressDialogDismissListener
import payments.bysts.viewmodel.FirstButtonListener as ContinueClickAction
import payments.bysts.viewmodel.SecondButtonListener as SecondaryClickAction
import payments.bysts.viewmodel.CancelableProgressShowListener as CancelableProgressViewPostAction
import payments.bysts.viewmodel.ProgressShowListener as ProgressViewPostAction
import payments.bysts.viewmodel.ReceiverHandler as DriverLicenseNumberReceiver
import payments.bysts.viewmodel.TextChangeListener as InputTextChangedListener
import payments.bysts.viewmodel.PaymentsByStsSearchViewModel as PaymentsByDriverLicenseSearchViewModel
import payments.bysts.viewmodel.PaymentsByStsSearchViewState as PaymentsByDriverLicenseSearchState
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils
import inputview.internal.colors.LightLinkColorScheme
import inputview.internal.colors.ToggleColorScheme
import ui.formatters.UpperCaseFormatter
import lib.ui.kit.widget.binding.setDesign

/** Экран по поиску платежей ВУ - заголовок, поле ввода, сообщение об ошибке, ссылка на пример документа */
class PaymentsByDriverLicenseSearchScreen : BaseFragment(), DocumentSearchScreen {
    override lateinit var viewModel: PaymentsByDriverLicenseSearchViewModel

    lateinit var source: ModuleMarker

    /**
     * Assigned only when the container has a context; with no container, onCreateView returns null
     * and nothing here is created.
     */
    private lateinit var holder: PaymentsByStsHolder
    /**
     * One dialog is reused for both the plain loader and the cancelable search loader by swapping
     * its content view; onDestroyView checks isInitialized because it is only created in
     * onViewCreated.
     */
    private lateinit var progressDialog: Dialog

    override lateinit var progressView: ProgressView
    override lateinit var cancelableProgressView: CancelableProgressView

    /**
     * Filled in onViewCreated and read only to size the example bottom sheet; if there is no
     * activity, it keeps its default values.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * The receiver only gets broadcasts with this action, and only while the fragment is resumed.
     */
    private val intentFilter = IntentFilter("driverLicenseNumber")
    private val receiver: BroadcastReceiver = DriverLicenseNumberReceiver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.context?.let { context ->
            holder = createPaymentsByDefaultSearchScreen(context)
            // The holder exists before injection, and onViewCreated reads source and viewModel, so
            // both must be assigned by this point.
            PaymentsByDriverLicenseSearchInjector.inject(this)
            return holder.view
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {

            with(toolbar) {
                setTitle(source.driverLicenseSearchTitle)
            }

            with(inputWithHeader) {
                setHeaderText(source.driverLicenseInputHeader)
            }

            with(input) {
                setPlaceholder(source.driverLicenseInputPlaceholder)
                setHint(source.documentExampleHint)
            }

            with(continueButton) {
                setTitle(source.searchButtonTitle)
            }

            with(errorInfobox) {
                setMessage(source.searchErrorMessage)
            }

            with(secondaryButton) {
                setText(source.secondaryButtonText)
            }

            with(input) {
                // Input passes through an upper-case formatter before it reaches the text-changed
                // listener wired below.
                setWatcher(UpperCaseFormatter())
            }

            with(checkbox) {
                setText(source.checkboxText)
                setChecked(true)
            }

            with(descriptionText) {
                setText(source.searchDescriptionText)
            }
        }

        // This first loader carries a fixed label; the Loading branch of renderState replaces it
        // with one built from the event message.
        progressView = createProgressView(holder.view.context, "Загрузка")

        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context).apply {
            setTitle(source.searchProgressTitle)
            setButtonText(source.progressButtonText)
            setOnButtonClick(ProgressButtonClickListener(this@PaymentsByDriverLicenseSearchScreen))
        }

        // Not cancelable, so only code can close it; each dismissal is reported through the
        // dismiss listener.
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen).also {
            it.setCancelable(false)
            it.setOnDismissListener(ProgressDialogDismissListener(this))
        }

        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        holder.toolbar.setOnBackButtonClickListener(BackButtonClickListener(this))

        holder.input.setAfterTextChanged(InputTextChangedListener(this))

        holder.continueButton.setOnClickListener(ContinueClickAction(this))
        holder.secondaryButton.setOnClickListener(SecondaryClickAction(this))

        // Bound to the view lifecycle, so states stop arriving once the view is destroyed and
        // resume for a recreated view.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onDestroyView() {
        // The dismiss listener is cleared first so that closing the dialog during teardown is not
        // reported as a user dismissal.
        if (::progressDialog.isInitialized) {
            progressDialog.setOnDismissListener(null)
            dismissProgressDialog()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume; both use the application
        // context so they reach the same LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { ViewUtils.setupWindow(it) }
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(receiver, intentFilter)
        // Focus returns to the input on every resume, not only on the first display.
        ViewUtils.requestInputFocus(holder.input)
    }

    override fun renderState(state: PaymentsByDriverLicenseSearchState) {
        val (event, inputState) = state

        when (event) {
            PaymentsBySnilsEvent.Initial -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.GONE
            }
            is PaymentsBySnilsEvent.Loading -> {
                // Repeated Loading events while the dialog is up are ignored, so the message is
                // not updated until the dialog has been dismissed.
                if (!progressDialog.isShowing) {
                    progressView = createProgressView(holder.view.context, event.message)
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    ViewUtils.createAppearanceAnimator(progressDialog)?.start()
                    progressView.post(ProgressViewPostAction(this))
                }
            }
            PaymentsBySnilsEvent.Searching -> {
                // Dismissing first means the check below passes even if the plain loader was
                // showing, so the content switches to the cancelable view.
                dismissProgressDialog()
                if (!progressDialog.isShowing) {
                    // Overrides the button text set when the view was created in onViewCreated.
                    cancelableProgressView.setButtonText(source.cancelableProgressButtonText)
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    ViewUtils.createAppearanceAnimator(progressDialog)?.start()
                    cancelableProgressView.post(CancelableProgressViewPostAction(this))
                }
            }
            is PaymentsBySnilsEvent.SetSubscribedText -> {
                cancelableProgressView.setSubscribedText(event.text)
            }
            is PaymentsBySnilsEvent.ChargesFound -> {
                // The count picks a plural form; for a count of 3, getQuantityString returns the
                // form for 3, plural_charges is formatted with 3 and that word, and the result
                // fills the title template's placeholders.
                cancelableProgressView.setTitle(ViewUtils.fillPlaceholders(source.chargesFoundTitleTemplate, context?.getString(R.string.plural_charges, event.count, context?.resources?.getQuantityString(R.plurals.charges, event.count))))
            }
            PaymentsBySnilsEvent.ShowExample -> {
                dismissProgressDialog()
                // The sheet height is the screen height minus the toolbar and an 8 dp gap; with
                // 2000 px screen height, a 150 px toolbar and 8 dp giving 22 px, it is 1828 px.
                BottomSheetUtils.showBottomSheet(
                    holder.view.context,
                    createPaymentsByDocumentExampleDialog(
                        holder.view.context, source.documentExampleTitle, source.documentExampleText, R.drawable.ic_voditelskoe
                    ).view,
                    displayMetrics.heightPixels - (holder.toolbar.height + BottomSheetUtils.dpToPx(requireActivity(), 8))
                )
            }
            // The error is hidden again only by the Initial event or the Invalid button state.
            PaymentsBySnilsEvent.NotFound -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.VISIBLE
            }
        }

        // A null text leaves the field as it is; text is written only when it differs, so what the
        // user already typed is not rewritten on every state.
        with(holder.input) {
            inputState.text?.let {
                if (this.text != it) {
                    this.setText(it)
                }
            }
        }

        // Only the Valid state enables the button; Empty, Invalid and Incomplete all keep it
        // disabled.
        with(holder.continueButton) {
            when (inputState.buttonState) {
                ButtonState.Empty -> {
                    setupInputField()
                    this.setEnabled(false)
                }
                // Invalid drops the hint click listener and hides the error. The other states
                // restore the example-document hint through setupInputField.
                ButtonState.Invalid -> {
                    holder.errorInfobox.visibility = View.GONE
                    holder.input.setDesign(ToggleColorScheme())
                    holder.input.setHint(source.placeholderHint())
                    holder.input.setOnHintClick(null)
                    this.setEnabled(false)
                }
                ButtonState.Incomplete -> {
                    setupInputField()
                    this.setEnabled(false)
                }
                ButtonState.Valid -> {
                    setupInputField()
                    this.setEnabled(true)
                }
            }
        }
    }

    /**
     * Called from several branches whether or not the dialog is showing; Dialog.dismiss does
     * nothing when it is not shown.
     */
    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Restores the link colour scheme, the example hint and its click listener, all of which the
     * Invalid state replaces or removes.
     */
    private fun setupInputField() {
        holder.input.setDesign(LightLinkColorScheme())
        holder.input.setHint(source.documentExampleHint)
        holder.input.setOnHintClick(HintClickListener(this))
    }
}
