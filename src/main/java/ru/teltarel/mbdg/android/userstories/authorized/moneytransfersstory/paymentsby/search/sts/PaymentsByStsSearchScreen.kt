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
import app.mobile.client.core.StringSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2
import app.mobile.client.core.stories.authorized.products.details.views.factory.createModalSearchCancelablePreloaderView
import app.mobile.client.core.stories.authorized.products.details.views.factory.createPaymentsByDefaultSearchScreen
import app.mobile.client.core.stories.authorized.products.details.views.factory.createPaymentsByDocumentExampleDialog
import app.mobile.client.core.stories.authorized.transfers.paymentsby.sts.PaymentsByStsHolder
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import payments.bysts.viewmodel.BackClickListener
import payments.bysts.viewmodel.ButtonClickListener
import payments.bysts.viewmodel.DismissListener
import payments.bysts.viewmodel.FirstButtonListener
import payments.bysts.viewmodel.HintClickListener
import payments.bysts.viewmodel.PaymentsByStsSearchViewModel
import payments.bysts.viewmodel.PaymentsByStsSearchViewState
import payments.bysts.viewmodel.ProgressShowListener
import payments.bysts.viewmodel.ProgressShowListener2
import payments.bysts.viewmodel.ReceiverHandler
import payments.bysts.viewmodel.SecondButtonListener
import payments.bysts.viewmodel.StateObserver
import payments.bysts.viewmodel.TextChangeListener
import payments.bysts.viewmodel.ViewModelBinder
import app.ui.util.ViewUtils
import common.ui.view.layout.LayoutUtils
import ru.teltarel.android.beta.R

class PaymentsByStsSearchScreen : BaseFragment() {

    lateinit var viewModel: PaymentsByStsSearchViewModel
    lateinit var source: StringSource

    private lateinit var holder: PaymentsByStsHolder

    private lateinit var progressView: ProgressView2
    private lateinit var cancelableProgressView: CancelableProgressView
    private lateinit var progressDialog: Dialog
    private val displayMetrics = DisplayMetrics()

    // Local broadcast that delivers a vehicle registration number
    private val intentFilter = IntentFilter("vehicleRegistrationNumber")
    private val receiver: BroadcastReceiver = ReceiverHandler(this)

    /**
     * Returns null when there is no container, and then holder is never assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.context?.let { context ->
            createPaymentsByDefaultSearchScreen(context).also {
                holder = it
                // Runs after holder is set, since the binder receives this screen and can reach
                // holder through it.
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
        // The checkbox starts checked each time the view is created.
        holder.checkbox.isChecked = true
        holder.descriptionText.text = source.descriptionText

        // Placeholder view. A ShowProgress event replaces it with one that shows its own text.
        progressView = ProgressView2(holder.view.context, "Загрузка")

        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context).apply {
            setTitle(source.progressTitle)
            setButtonText(source.progressButtonText)
            onButtonClick = ButtonClickListener(this@PaymentsByStsSearchScreen)
        }

        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen).apply {
            // Back cannot close the dialog, so it only goes away through dismissProgressDialog.
            // Each dismiss also reaches DismissListener.
            setCancelable(false)
            setOnDismissListener(DismissListener(this@PaymentsByStsSearchScreen))
        }

        // Filled once here. If there is no activity, heightPixels stays 0 and the vehicle example
        // height comes out negative.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        holder.toolbar.onBackButtonClickListener = BackClickListener(this)
        holder.input.afterTextChanged = TextChangeListener(this)
        holder.button.setOnClickListener(FirstButtonListener(this))
        holder.secondButton.setOnClickListener(SecondButtonListener(this))

        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        activity?.let { ViewUtils.hideKeyboard(it) }
        // Registered in onResume and unregistered in onPause with the same application context, so
        // vehicle numbers arrive only while the screen is resumed. Both calls must stay paired.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(receiver, intentFilter)
        ViewUtils.resetInputState(holder.input)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(receiver)
    }

    private fun renderState(state: PaymentsByStsSearchViewState) {
        when (val screenState = state.screenState) {
            PaymentsBySnilsEvent.Dismiss -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.GONE
            }
            is PaymentsBySnilsEvent.ShowProgress -> {
                // A ShowProgress that arrives while the dialog is showing is ignored, so the text
                // shown first is kept.
                if (!progressDialog.isShowing) {
                    progressView = ProgressView2(holder.view.context, screenState.text)
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    ViewUtils.createDialogAnimator(progressDialog)?.start()
                    progressView.post(ProgressShowListener2(this))
                }
            }
            is PaymentsBySnilsEvent.ShowCancelableProgress -> {
                dismissProgressDialog()
                // The dismiss just above lets the cancelable view replace content that a plain
                // progress dialog was already showing.
                if (!progressDialog.isShowing) {
                    cancelableProgressView.setButtonText(source.cancelButtonText)
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    ViewUtils.createDialogAnimator(progressDialog)?.start()
                    cancelableProgressView.post(ProgressShowListener(this))
                }
            }
            is PaymentsBySnilsEvent.SetSubscribedText -> {
                cancelableProgressView.setSubscribedText(screenState.text)
            }
            is PaymentsBySnilsEvent.SetTitleCount -> {
                // The count picks both the number and the matching plural form of charges for the
                // cancelable title.
                cancelableProgressView.setTitle(
                    ViewUtils.formatTitle(
                        source.pluralTitle,
                        context?.getString(R.string.plural_charges, screenState.count, context?.resources?.getQuantityString(R.plurals.charges, screenState.count))
                    )
                )
            }
            PaymentsBySnilsEvent.ShowVehicleIcon -> {
                dismissProgressDialog()

                // Available height is the display height minus the toolbar and an 8 dp gap. For
                // example, 1920 px minus (168 px + 24 px at density 3) gives 1728 px.
                LayoutUtils.positionView(holder.view.context,
                    createPaymentsByDocumentExampleDialog(holder.view.context, source.documentTitle, source.documentText, R.drawable.ic_sts).view,
                    displayMetrics.heightPixels - (holder.toolbar.height + LayoutUtils.dpToPx(requireActivity(), 8)))
            }
            PaymentsBySnilsEvent.ShowError -> {
                dismissProgressDialog()
                holder.errorInfobox.visibility = View.VISIBLE
            }
        }

        val inputState = state.inputState
        val input = holder.input
        val text = inputState.text
        // A null text leaves the input as it is. Writing only on change avoids firing
        // afterTextChanged again with the same value.
        if (text != null && input.text != text) input.setText(text)
        holder.button.run {
            when (inputState.buttonState) {
                ButtonState.Empty -> {
                    applyLinkDesign()
                    isEnabled = false
                }
                // Error hides the infobox, switches to the toggle scheme with the empty hint and
                // removes the hint click. The other states restore the link design through
                // applyLinkDesign.
                ButtonState.Error -> {
                    holder.errorInfobox.visibility = View.GONE
                    holder.input.design = ToggleColorScheme()
                    holder.input.hint = source.emptyHint()
                    holder.input.setOnHintClick(null)
                    isEnabled = false
                }
                ButtonState.Partial -> {
                    applyLinkDesign()
                    isEnabled = false
                }
                // Ready is the only state that enables the main button.
                ButtonState.Ready -> {
                    applyLinkDesign()
                    isEnabled = true
                }
            }
        }
    }

    private fun dismissProgressDialog() = progressDialog.dismiss()

    /**
     * Restores the link scheme, the default hint and its click handler after an Error state
     * cleared them.
     */
    private fun applyLinkDesign() {
        holder.input.design = LightLinkColorScheme()
        holder.input.hint = source.hint
        holder.input.setOnHintClick(HintClickListener(this))
    }
}
