/*
 * Runs the INN search screen: it builds the views through the holder, fills their texts from
 * source, sends input, button and broadcast events to viewModel, and draws each InnSearchState
 * that viewModel publishes. applyState first handles the state's one-shot event, which shows or
 * hides the shared fullscreen progress dialog, the error block or an example bottom sheet. It then
 * syncs the field text and the button and hint look. onCreateView must set holder before
 * onViewCreated reads it, and the broadcast receiver is registered only between onResume and
 * onPause.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.inn

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.foundation.core.layout.dpToPx
import common.foundation.core.layout.showBottomSheet
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.bank.client.app.features.common.ui.views.extensions.fadeDialog
import mobile.bank.client.app.features.common.ui.views.extensions.focus
import mobile.bank.client.app.features.common.ui.views.extensions.formatTitle
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import mobile.bank.client.app.features.screens.products.info.ui.binders.createModalSearchCancelablePreloaderView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDefaultSearchScreen
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import mobile.bank.client.app.features.screens.products.info.ui.binders.createProgressView
import app.payments.uin.search.PaymentsByStsHolder
import mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn.ButtonState
import mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn.InnSearchInputState
import mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn.InnSearchState
import mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn.PaymentsByInnSearchViewModel
import mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn.inject
import app.payments.uin.search.viewmodel.CancelableProgressView
import mobile.bank.client.app.features.screens.transfers.paymentsby.search.shared.ui.InnSearchEvents
import app.config.progress.ProgressView2
import inputview.internal.colors.LightLinkColorScheme
import inputview.internal.colors.ToggleColorScheme
import ui.formatters.PlainNumberFormatter
import ru.teltarel.android.beta.R

/**
 * Экран поиска платежей по ИНН.
 */
class PaymentsByInnSearchScreen : BaseFragment() {

    /**
     * One dialog serves both progress views; applyState swaps its content view between
     * progressView and cancelableProgressView.
     */
    private lateinit var progressDialog: Dialog
    private lateinit var cancelableProgressView: CancelableProgressView
    private lateinit var progressView: ProgressView2
    private lateinit var holder: PaymentsByStsHolder
    /**
     * source and viewModel are read from onViewCreated on but never assigned in this class, so
     * they must be set before that callback runs.
     */
    lateinit var source: ModuleMarker
    lateinit var viewModel: PaymentsByInnSearchViewModel
    /**
     * Filled by getMetrics in onViewCreated and read only to size the document example bottom
     * sheet.
     */
    private val displayMetrics = DisplayMetrics()
    /**
     * Matches only intents whose action is exactly "inn".
     */
    private val intentFilter = IntentFilter("inn")

    /**
     * With a null container it returns null and nothing is built or injected.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.context?.let {
            holder = createPaymentsByDefaultSearchScreen(it)
            inject(this)
            holder.view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        holder.toolbar.title = source.toolbarTitle
        holder.headerInput.setHeaderText(source.headerText)
        holder.innInput.placeholder = source.placeholder
        holder.innInput.hint = source.hint
        holder.primaryButton.setTitle(source.buttonTitle)
        holder.errorInfo.setMessage(source.errorMessage)
        holder.secondaryButton.text = source.confirmButtonText
        holder.innInput.watcher = PlainNumberFormatter()
        // Caps the field at 12 characters, with the watcher formatting the input as a plain
        // number.
        holder.innInput.setMaxLength(12)
        holder.checkBox.isChecked = true
        holder.checkBox.text = source.checkboxText
        holder.subtitle.text = source.subtitle
        progressView = createProgressView(holder.view.context, "Загрузка")
        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context)
        with(cancelableProgressView) {
            title = source.progressTitle
            buttonText = source.progressButtonText
            // The cancel button on the cancelable preloader stops polling, the same as dismissing
            // the dialog.
            onButtonClick = { viewModel.updatePollingState(false) }
        }
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen)
        with(progressDialog) {
            setCancelable(false)
            // This listener runs on every dismiss while the view exists, including each
            // dismissProgressDialog call, so closing the dialog while it is showing stops polling.
            setOnDismissListener { viewModel.updatePollingState(false) }
        }
        // If there is no activity, the metrics stay zero.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        holder.toolbar.setOnBackButtonClickListener { viewModel.navigateBack() }
        // Each text change goes to viewModel; handleInputChanging writes text back only when it
        // differs, so this does not loop.
        holder.innInput.setAfterTextChanged { viewModel.updateInput(it) }
        holder.primaryButton.setOnClickListener { viewModel.processNextScreen() }
        holder.secondaryButton.setOnClickListener { viewModel.processNextScreen() }
        // Bound to viewLifecycleOwner, so no state reaches a destroyed view.
        viewModel.state().observe(viewLifecycleOwner, Observer { applyState(it) })
    }

    private fun applyState(state: InnSearchState) {
        // Exactly one event branch runs per state, and the input and button sync below always runs
        // after it.
        when (state.event) {
            InnSearchEvents.Hidden -> {
                dismissProgressDialog()
                holder.errorInfo.visibility = View.GONE
            }
            is InnSearchEvents.ShowProgress -> {
                val message = (state.event as InnSearchEvents.ShowProgress).message
                // Repeated ShowProgress states while the dialog is up are ignored. A new
                // progressView is built only to carry the new message.
                if (progressDialog.isShowing.not()) {
                    progressView = createProgressView(holder.view.context, message)
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    progressDialog.fadeDialog()?.start()
                    // The posted call runs on a later UI pass, after the dialog has been shown, so
                    // viewModel learns the progress was displayed.
                    progressView.post { viewModel.onProgressEnded() }
                }
            }
            is InnSearchEvents.ShowCancelableProgress -> {
                // The content is set only while this view is detached. A dialog already showing
                // plain progress keeps showing and just gets the new content.
                if (cancelableProgressView.isAttachedToWindow.not()) {
                    cancelableProgressView.buttonText = source.buttonText
                    progressDialog.setContentView(cancelableProgressView)
                    if (progressDialog.isShowing.not()) progressDialog.show()
                    progressDialog.fadeDialog()?.start()
                    cancelableProgressView.post { viewModel.onTimerEnded() }
                }
            }
            is InnSearchEvents.ShowSubscribedText -> {
                // Updates the preloader in place without touching the dialog.
                cancelableProgressView.subscribedText = (state.event as InnSearchEvents.ShowSubscribedText).text
            }
            is InnSearchEvents.ShowChargesTitle -> {
                // count both selects the plural form and fills the format string. For 3,
                // getQuantityString picks the form for 3, plural_charges is formatted with 3 and
                // that word, and formatTitle applies it to chargesTitle.
                val count = (state.event as InnSearchEvents.ShowChargesTitle).count
                cancelableProgressView.title = source.chargesTitle
                    .formatTitle(context?.getString(R.string.plural_charges, count, context?.resources?.getQuantityString(R.plurals.charges, count)))
            }
            InnSearchEvents.ShowDocumentExample -> {
                dismissProgressDialog()
                val dialogContext = holder.view.context
                // Example height, if dpToPx(8) gives 24 and the toolbar is 150px on a 2000px
                // screen: 2000 - (24 + 150) = 1826.
                val exampleView = createPaymentsByDocumentExampleDialog(holder.view.context, source.exampleTitle, source.exampleText(), R.drawable.ic_inn).view
                val toolbarHeight = holder.toolbar.height
                // Высота окна с примером: экран за вычетом тулбара и отступа 8dp
                showBottomSheet(dialogContext, exampleView, displayMetrics.heightPixels - (requireActivity().dpToPx(8) + toolbarHeight))
            }
            // errorInfo stays visible only if the button state below is not WithHint, which hides
            // it again.
            InnSearchEvents.ShowContent -> {
                dismissProgressDialog()
                holder.errorInfo.visibility = View.VISIBLE
            }
        }

        handleInputChanging(state.input)
        handleButtonChanging(state.input)
    }

    /**
     * Valid, Empty and Invalid differ only in whether the button is enabled; each restores the
     * default field look.
     */
    private fun handleButtonChanging(state: InnSearchInputState) {
        val primaryButton = holder.primaryButton
        when (state.buttonState) {
            ButtonState.Valid -> {
                setupInnInput()
                primaryButton.isEnabled = true
            }
            ButtonState.Empty -> {
                setupInnInput()
                primaryButton.isEnabled = false
            }
            is ButtonState.WithHint -> {
                holder.errorInfo.visibility = View.GONE
                with(holder.innInput) {
                    design = ToggleColorScheme()
                    hint = (state.buttonState as ButtonState.WithHint).hint
                    onHintClick = null
                }
                primaryButton.isEnabled = false
            }
            ButtonState.Invalid -> {
                setupInnInput()
                primaryButton.isEnabled = false
            }
        }
    }

    /**
     * A null text leaves the field untouched. The equality check avoids setText re-firing
     * afterTextChanged and resetting the cursor.
     */
    private fun handleInputChanging(state: InnSearchInputState) {
        state.text?.let {
            if (holder.innInput.text.toString() != it) {
                holder.innInput.setText(it)
            }
        }
    }

    /**
     * Resets what WithHint changed: color scheme, the hint from source and the clickable hint that
     * calls onHintClicked.
     */
    private fun setupInnInput() {
        holder.innInput.design = LightLinkColorScheme()
        holder.innInput.hint = source.hint
        holder.innInput.onHintClick = { viewModel.onHintClicked() }
    }

    /**
     * Dismissing also fires the dismiss listener set in onViewCreated.
     */
    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * The isInitialized check covers views that never reached onViewCreated. The listener is
     * cleared before dismiss so teardown does not call updatePollingState(false).
     */
    override fun onDestroyView() {
        if (::progressDialog.isInitialized) {
            progressDialog.setOnDismissListener(null)
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        activity?.hideKeyboard()
        // Registered on each resume and removed in onPause, so broadcasts reach viewModel only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(receiver, intentFilter)
        holder.innInput.focus()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(receiver)
    }

    /**
     * Created once with the fragment, so the same instance is registered and unregistered.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onInnReceived(intent)
        }
    }

}
