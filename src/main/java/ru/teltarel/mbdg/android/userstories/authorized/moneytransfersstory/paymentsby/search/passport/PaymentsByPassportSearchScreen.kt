package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.passport

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config.ModuleMarker
import app.bank.mobile.core.PaymentsBySearchModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bank.mobile.core.features.flows.common.views.factory.builders.createModalSearchCancelablePreloaderView
import app.bank.mobile.core.features.flows.common.views.factory.builders.createPaymentsByDefaultSearchScreen
import app.bank.mobile.core.features.flows.common.views.factory.builders.createPaymentsByDocumentExampleDialog
import app.bank.mobile.core.features.flows.common.views.factory.builders.createProgressView
import app.bank.mobile.core.features.flows.transfers.payments.passport.PaymentsByStsHolder
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.AfterTextChangedListener
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.BackClickListener
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.ButtonClickListener
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.CancelAction
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.CheckedChangeListener
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.ClickHandler
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.ContinueAction
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.DismissListener
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.HintClickListener
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.PassportNumberReceiver
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.PaymentsByPassportSearchInjector
import payments.passport.search.PaymentsByPassportSearchViewModel
import payments.passport.search.PaymentsByPassportSearchViewState
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.ShowCancelableRunnable
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.ShowProgressRunnable
import app.bank.mobile.core.features.flows.transfers.payments.passport.search.StateObserver
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import app.bank.mobile.core.features.shared.ui.utils.view.createDialogAnimator
import app.bank.mobile.core.features.shared.ui.utils.view.formatTitle
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.bank.mobile.core.features.shared.ui.utils.view.showKeyboard
import app.bank.mobile.core.progress.ProgressView
import inputview.internal.colors.LightLinkColorScheme
import inputview.internal.colors.ToggleColorScheme
import ui.formatters.DigitsOnlyFormatter
import common.widgets.dialog.sheets.dpToPx
import common.widgets.dialog.sheets.showPassportImage
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class PaymentsByPassportSearchScreen : BaseFragment() {

    lateinit var source: ModuleMarker
    lateinit var viewModel: PaymentsByPassportSearchViewModel
    private lateinit var holder: PaymentsByStsHolder
    private lateinit var progressView: ProgressView
    private lateinit var cancelableProgressView: CancelableProgressView
    private lateinit var progressDialog: Dialog
    private val displayMetrics = DisplayMetrics()

    /**
     * Only local broadcasts with exactly this action reach passportReceiver.
     */
    private val passportFilter = IntentFilter("passportNumber")
    private val passportReceiver: BroadcastReceiver = PassportNumberReceiver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container this returns null and neither holder nor the injector runs, so
        // onViewCreated, which needs both, is never reached without a view.
        return container?.context?.let {
            holder = createPaymentsByDefaultSearchScreen(it)
            // Runs after holder exists. Nothing in this class assigns source or viewModel, yet
            // onViewCreated reads both, so they must be set before it runs.
            PaymentsByPassportSearchInjector.inject(this)
            holder.view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.run {
            // Every read casts source to PaymentsBySearchModuleMarker, so any other ModuleMarker
            // fails here with ClassCastException.
            toolbar.title = (source as PaymentsBySearchModuleMarker).passportSearchTitle
            inputHeader.setHeaderText((source as PaymentsBySearchModuleMarker).passportInputHeader)
            input.setPlaceholder((source as PaymentsBySearchModuleMarker).passportPlaceholder)
            input.setHint((source as PaymentsBySearchModuleMarker).passportHint)
            continueButton.title = (source as PaymentsBySearchModuleMarker).continueButtonTitle
            errorInfobox.setMessage((source as PaymentsBySearchModuleMarker).passportErrorMessage)
            cancelButton.text = (source as PaymentsBySearchModuleMarker).cancelButtonText
            input.setWatcher(DigitsOnlyFormatter())
            checkBox.text = (source as PaymentsBySearchModuleMarker).checkBoxText
            // The box is checked before its listener is attached, so this starting value never
            // reaches CheckedChangeListener.
            checkBox.setChecked(true)
            checkBox.setOnCheckedChangeListener(CheckedChangeListener(this@PaymentsByPassportSearchScreen))
            caption.text = (source as PaymentsBySearchModuleMarker).captionText
        }
        progressView = createProgressView(holder.view.context, "Загрузка")
        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context).apply {
            title = (source as PaymentsBySearchModuleMarker).searchProgressTitle
            buttonText = (source as PaymentsBySearchModuleMarker).searchProgressButtonText
            setOnButtonClick(ButtonClickListener(this@PaymentsByPassportSearchScreen))
        }
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen).apply {
            setCancelable(false)
            setOnDismissListener(DismissListener(this@PaymentsByPassportSearchScreen))
        }
        // If activity is null, displayMetrics keeps heightPixels 0, and the passport example
        // height below comes out negative.
        activity?.windowManager
            ?.defaultDisplay
            ?.getMetrics(displayMetrics)
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))
        holder.input.setAfterTextChanged(AfterTextChangedListener(this))
        holder.continueButton.setOnClickListener(ClickHandler(ContinueAction(this)))
        holder.cancelButton.setOnClickListener(ClickHandler(CancelAction(this)))
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden first and then opened for holder.input, so the input gets focus
        // on every resume.
        activity?.let { hideKeyboard(it) }
        // The receiver is registered here and removed in onPause, so it listens only while the
        // screen is resumed. Broadcasts sent while paused are lost.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
            .registerReceiver(passportReceiver, passportFilter)
        showKeyboard(holder.input)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(passportReceiver)
    }

    private fun render(state: PaymentsByPassportSearchViewState) {
        when (val event = state.screenState) {
            is PaymentsBySnilsEvent.ShowProgress -> {
                // Repeated ShowProgress states are ignored while the dialog is up, so content
                // shown earlier is not replaced.
                if (!progressDialog.isShowing) {
                    progressView = createProgressView(holder.view.context, event.text)
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    createDialogAnimator(progressDialog)?.start()
                    progressView.post(ShowProgressRunnable(this))
                }
            }
            PaymentsBySnilsEvent.HideProgress -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.GONE
            }
            is PaymentsBySnilsEvent.ShowCancelableProgress -> {
                // Dismissing first means the check below sees a hidden dialog, and the cancelable
                // view takes over from whatever content was showing.
                dismissProgressDialog()
                if (!progressDialog.isShowing) {
                    // This replaces the searchProgressButtonText set when the view was built.
                    cancelableProgressView.buttonText = (source as PaymentsBySearchModuleMarker).stopSearchButtonText
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    createDialogAnimator(progressDialog)?.start()
                    cancelableProgressView.post(ShowCancelableRunnable(this))
                }
            }
            is PaymentsBySnilsEvent.SetSubscribedText -> {
                cancelableProgressView.setSubscribedText(event.text)
            }
            is PaymentsBySnilsEvent.SetChargesCount -> {
                // The count picks the plural form and is then formatted into plural_charges. For
                // 3, the plural for 3 is chosen and shown with 3.
                event.count.let {
                    cancelableProgressView.title = formatTitle(
                        (source as PaymentsBySearchModuleMarker).chargesFoundTitle,
                        context?.getString(R.string.plural_charges, it, context?.resources?.getQuantityString(R.plurals.charges, it))
                    )
                }
            }
            PaymentsBySnilsEvent.ShowPassportImage -> {
                dismissProgressDialog()
                val context = holder.view.context
                val strings = source as PaymentsBySearchModuleMarker
                val alert = context.createPaymentsByDocumentExampleDialog(
                    strings.passportExampleTitle,
                    strings.passportExampleText,
                    R.drawable.ic_passport
                )
                // Height is the screen minus the toolbar minus 8dp. With 1920 px, a 168 px toolbar
                // and density 3 (8dp = 24 px), it is 1728.
                val dialogHeight: Int = displayMetrics.heightPixels - (
                    holder.toolbar.height + dpToPx(
                        requireActivity(),
                        8
                    )
                    )
                context.showPassportImage(alert.view, dialogHeight)
            }
            PaymentsBySnilsEvent.ShowForm -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.VISIBLE
            }
        }

        state.inputState.run {
            this.text?.let { text ->
                if (holder.input.text != text) {
                    holder.input.setText(text)
                }
            }
            when (buttonState) {
                // Hidden shows the error hint in the toggle scheme and removes the hint click.
                // setupHint puts both back for the other states.
                ButtonState.Hidden -> {
                    holder.errorInfobox.visibility = View.GONE
                    holder.input.run {
                        setDesign(ToggleColorScheme())
                        setHint((source as PaymentsBySearchModuleMarker).passportErrorHint)
                        setOnHintClick(null)
                    }
                    // Continue is enabled only in ButtonState.Enabled.
                    holder.continueButton.setEnabled(false)
                }
                ButtonState.Disabled -> {
                    setupHint()
                    holder.continueButton.setEnabled(false)
                }
                ButtonState.Loading -> {
                    setupHint()
                    holder.continueButton.setEnabled(false)
                }
                ButtonState.Enabled -> {
                    setupHint()
                    holder.continueButton.setEnabled(true)
                }
            }
        }
    }

    /**
     * This restores the normal passportHint, the link colour scheme and the hint click that opens
     * the passport example.
     */
    fun setupHint() {
        holder.input.run {
            setDesign(LightLinkColorScheme())
            setHint((source as PaymentsBySearchModuleMarker).passportHint)
            setOnHintClick(HintClickListener(this@PaymentsByPassportSearchScreen))
        }
    }

    /**
     * Dismissing a dialog that is not showing does nothing, so each event branch calls this
     * unconditionally. A real dismiss also reaches DismissListener.
     */
    fun dismissProgressDialog() {
        progressDialog.dismiss()
    }
}
