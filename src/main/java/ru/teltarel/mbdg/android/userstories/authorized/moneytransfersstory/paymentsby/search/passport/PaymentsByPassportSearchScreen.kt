/*
 * A fragment screen where the user types a passport number as digits only and starts a search for
 * charges, with view-model state drawn into one holder of views. onCreateView builds the holder
 * and runs the injector, which must come before onViewCreated reads source and viewModel.
 * onViewCreated fills the texts, builds the progress views and one non-cancelable fullscreen
 * dialog, wires the listeners and sends every state change to render. render first handles the
 * screen event (loading, searching, found count, example, not found) and then applies the input
 * state to the text field and the continue button.
 */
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
import app.config.StringResources as PaymentsBySearchModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.bank.client.app.features.screens.products.info.ui.binders.createModalSearchCancelablePreloaderView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDefaultSearchScreen
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import app.payments.uin.search.PaymentsByStsHolder
import payments.passport.search.*
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.createAppearanceAnimator as createDialogAnimator
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.fillPlaceholders as formatTitle
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.requestInputFocus as showKeyboard
import app.config.progress.ProgressView2 as ProgressView
import inputview.internal.colors.LightLinkColorScheme
import inputview.internal.colors.ToggleColorScheme
import ui.formatters.DigitsOnlyFormatter
import core.framework.common.ui.ThemeUtils.dpToPx
import core.framework.common.ui.ThemeUtils.showBottomSheet as showPassportImage
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class PaymentsByPassportSearchScreen : BaseFragment() {

    lateinit var source: ModuleMarker
    lateinit var viewModel: PaymentsByPassportSearchViewModel
    /**
     * Built in onCreateView and used by every later method, so none of them may run before a view
     * exists.
     */
    private lateinit var holder: PaymentsByStsHolder
    lateinit var progressView: ProgressView
    lateinit var cancelableProgressView: CancelableProgressView
    private lateinit var progressDialog: Dialog
    /**
     * Filled in onViewCreated from the activity's display and later read to size the passport
     * example sheet; if there is no activity it keeps its default values.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * The receiver gets broadcasts with this action only while the screen is resumed, because it
     * is registered in onResume and unregistered in onPause.
     */
    private val passportFilter = IntentFilter("passportNumber")
    private val passportReceiver: BroadcastReceiver = PassportNumberReceiver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container returns no view, so neither the holder nor the injection is set up in
        // that case.
        return container?.context?.let {
            holder = createPaymentsByDefaultSearchScreen(it)
            // Injection runs after the holder exists and before the view is returned, so source
            // and viewModel are ready when onViewCreated runs.
            PaymentsByPassportSearchInjector.inject(this)
            holder.view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.run {
            // Every text is read by casting source to the aliased string-resource type; a source
            // of another type throws ClassCastException here.
            toolbar.title = (source as PaymentsBySearchModuleMarker).passportSearchTitle
            inputHeader.headerText = (source as PaymentsBySearchModuleMarker).passportInputHeader
            input.placeholder = (source as PaymentsBySearchModuleMarker).passportPlaceholder
            input.hint = (source as PaymentsBySearchModuleMarker).passportHint
            button.title = (source as PaymentsBySearchModuleMarker).continueButtonTitle
            errorInfobox.message = (source as PaymentsBySearchModuleMarker).passportErrorMessage
            secondButton.text = (source as PaymentsBySearchModuleMarker).cancelButtonText
            input.setWatcher(DigitsOnlyFormatter())
            checkBox.text = (source as PaymentsBySearchModuleMarker).checkBoxText
            // The box is checked before its listener is attached, so this starting value does not
            // notify CheckedChangeListener.
            checkBox.setChecked(true)
            checkBox.setOnCheckedChangeListener(CheckedChangeListener(this@PaymentsByPassportSearchScreen))
            descriptionText.text = (source as PaymentsBySearchModuleMarker).captionText
        }
        // Only a placeholder; render puts a new ProgressView carrying the event's message into the
        // dialog on each Loading.
        progressView = ProgressView(holder.view.context, "Загрузка")
        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context).apply {
            title = (source as PaymentsBySearchModuleMarker).searchProgressTitle
            buttonText = (source as PaymentsBySearchModuleMarker).searchProgressButtonText
            setOnButtonClick(ButtonClickListener(this@PaymentsByPassportSearchScreen))
        }
        // One dialog is shared by the plain and the cancelable progress views, and the content is
        // swapped per event; back and outside taps cannot close it.
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen).apply {
            setCancelable(false)
            setOnDismissListener(DismissListener(this@PaymentsByPassportSearchScreen))
        }
        // Stores the screen size in displayMetrics for the ShowExample height calculation.
        activity?.windowManager
            ?.defaultDisplay
            ?.getMetrics(displayMetrics)
        holder.toolbar.onBackButtonClickListener = BackClickListener(this)
        holder.input.afterTextChanged = AfterTextChangedListener(this)
        holder.button.setOnClickListener(ClickHandler(ContinueAction(this)))
        holder.secondButton.setOnClickListener(ClickHandler(CancelAction(this)))
        // Tied to viewLifecycleOwner, so render stops getting states once the view is destroyed.
        viewModel.getState().observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        activity?.let { hideKeyboard(it) }
        // Registered with the application context; onPause must unregister the same receiver
        // through the same manager.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
            .registerReceiver(passportReceiver, passportFilter)
        showKeyboard(holder.input)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(passportReceiver)
    }

    override fun onDestroyView() {
        // The check covers a view torn down before onViewCreated set the dialog; the listener is
        // cleared first so closing it here does not run DismissListener.
        if (::progressDialog.isInitialized) {
            progressDialog.setOnDismissListener(null)
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    fun render(state: PaymentsByPassportSearchViewState) {
        when (val event = state.screenState) {
            is PaymentsBySnilsEvent.Loading -> {
                // A second Loading while the dialog is up keeps the current content, so a new
                // message is not shown.
                if (!progressDialog.isShowing) {
                    progressView = ProgressView(holder.view.context, event.message)
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    createDialogAnimator(progressDialog)?.start()
                    progressView.post(ShowProgressRunnable(this))
                }
            }
            PaymentsBySnilsEvent.Initial -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.GONE
            }
            PaymentsBySnilsEvent.Searching -> {
                // Closing first lets the isShowing check below pass, so content left from Loading
                // is replaced by the cancelable view.
                dismissProgressDialog()
                if (!progressDialog.isShowing) {
                    // The button text is reset to the stop-search wording on each search,
                    // replacing the text set in onViewCreated.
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
            is PaymentsBySnilsEvent.ChargesFound -> {
                // For a count of 3, plural_charges gets 3 and the charges quantity string for 3,
                // and formatTitle puts the result into the chargesFoundTitle placeholders.
                event.count.let {
                    cancelableProgressView.title = formatTitle(
                        (source as PaymentsBySearchModuleMarker).chargesFoundTitle,
                        context?.getString(R.string.plural_charges, it, context?.resources?.getQuantityString(R.plurals.charges, it))
                    )
                }
            }
            PaymentsBySnilsEvent.ShowExample -> {
                dismissProgressDialog()
                val context = holder.view.context
                val strings = source as PaymentsBySearchModuleMarker
                val alert = createPaymentsByDocumentExampleDialog(
                    context,
                    strings.passportExampleTitle,
                    strings.passportExampleText,
                    R.drawable.ic_passport
                )
                // The sheet fills the screen minus the toolbar and an 8 dp gap: with a 2000 px
                // screen, a 150 px toolbar and 8 dp at 24 px, the height is 1826 px.
                val dialogHeight: Int = displayMetrics.heightPixels - (
                    holder.toolbar.height + dpToPx(
                        requireActivity(),
                        8
                    )
                    )
                showPassportImage(context, alert.view, dialogHeight)
            }
            PaymentsBySnilsEvent.NotFound -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.VISIBLE
            }
        }

        state.inputState.run {
            // A null text leaves the field alone, and equal text is not written back, so input
            // echoed through the view model does not reset the field.
            this.text?.let { text ->
                if (holder.input.text != text) {
                    holder.input.setText(text)
                }
            }
            when (buttonState) {
                // An invalid number hides the search error, shows the error hint in the toggle
                // scheme and removes the hint click until setupHint adds it back.
                ButtonState.Invalid -> {
                    holder.errorInfobox.visibility = View.GONE
                    holder.input.run {
                        setDesign(ToggleColorScheme())
                        hint = (source as PaymentsBySearchModuleMarker).passportErrorHint
                        setOnHintClick(null)
                    }
                    holder.button.setEnabled(false)
                }
                // Empty and Incomplete render the same way: normal hint and a disabled button.
                ButtonState.Empty -> {
                    setupHint()
                    holder.button.setEnabled(false)
                }
                ButtonState.Incomplete -> {
                    setupHint()
                    holder.button.setEnabled(false)
                }
                ButtonState.Valid -> {
                    setupHint()
                    holder.button.setEnabled(true)
                }
            }
        }
    }

    /**
     * Brings back the light-link design, the regular hint and the hint click that Invalid removed;
     * every state other than Invalid calls it.
     */
    fun setupHint() {
        holder.input.run {
            setDesign(LightLinkColorScheme())
            hint = (source as PaymentsBySearchModuleMarker).passportHint
            setOnHintClick(HintClickListener(this@PaymentsByPassportSearchScreen))
        }
    }

    /**
     * Used before every event that may replace or remove the progress content; dismissing a dialog
     * that is not showing does nothing.
     */
    fun dismissProgressDialog() {
        progressDialog.dismiss()
    }
}
