/*
 * Confirmation screen for a payment: onCreateView builds the ConfirmViews holder, injects
 * dependencies and starts the view model, onViewCreated sets static texts from source, builds a
 * blocking progress dialog and subscribes to the view model's state, and renderState maps each
 * ConfirmState onto the views. The pay button calls proceed and the toolbar back button pops the
 * back stack. Because source, viewModel, holder, progressView and progressDialog are lateinit,
 * these callbacks must run in this order before any state is rendered.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.confirm.presentation

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import app.config.progress.ProgressView2 as ProgressView
import payments.confirm.screen.ConfirmState
import payments.confirm.screen.ConfirmViews
import payments.confirm.screen.PaymentsByConfirmViewModel
import payments.confirm.screen.bindConfirmScreen
import payments.confirm.screen.paymentsByConfirmScreenHolder
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.android.beta.R

internal class PaymentsByConfirmScreen : BaseFragment() {
    /**
     * Must implement StringResources: every use casts it, which throws ClassCastException
     * otherwise.
     */
    lateinit var source: ModuleMarker
    lateinit var viewModel: PaymentsByConfirmViewModel
    private lateinit var holder: ConfirmViews
    private lateinit var progressView: ProgressView
    private lateinit var progressDialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When container is null no view is created and null is returned, so onViewCreated does
        // not run.
        container?.context?.let {
            holder = it.paymentsByConfirmScreenHolder()
            // Injects the screen's dependencies
            bindConfirmScreen(this)
            // The elapsedRealtime fallback applies only when the fragment has no arguments bundle.
            viewModel.start(arguments?.getLong("start_ns") ?: SystemClock.elapsedRealtime())
            return holder.view
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.load()
        holder.accountSelector.setHeader((source as StringResources).accountHeader)
        holder.descriptionWithHeader.setHeaderText((source as StringResources).descriptionHeader)
        holder.amountWithHeader.setHeaderText((source as StringResources).amountHeader)
        holder.payInfo.text = (source as StringResources).payInfoText
        progressView = BottomSheetFactory.createProgressView(holder.view.context, (source as StringResources).progressTitle)
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen)
        progressDialog.setCancelable(false)
        progressDialog.setContentView(progressView)
        // The dialog is not cancelable, so dismissals come from hideProgress, and each one cancels
        // the view model's requests.
        progressDialog.setOnDismissListener { viewModel.cancelRequests() }
        holder.toolBar.setOnBackButtonClickListener { activity?.supportFragmentManager?.popBackStack() }
        holder.payButton.setOnClickListener { viewModel.proceed() }
        // Observed with the view lifecycle owner so updates stop once the fragment's view is
        // destroyed.
        viewModel.state().observe(this.viewLifecycleOwner) { state ->
            this.renderState(state)
        }
    }

    private fun renderState(state: ConfirmState) {
        when (state) {
            is ConfirmState.Idle -> hideProgress()
            is ConfirmState.Loading -> {
                // Keeps a repeated Loading state from re-showing the dialog and restarting its
                // animations.
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                    progressDialog.animateDialog()?.start()
                    // Posted so start runs on a later main-thread pass rather than inside show.
                    progressView.post { progressView.start() }
                }
            }
            is ConfirmState.Content -> {
                hideProgress()
                val model = state.model
                holder.toolBar.setTitle(model.title)
                holder.accountSelector.top = model.accountBalanceText
                holder.accountSelector.setMiddle(model.accountName)
                // Bottom lines are cleared so no text from earlier content remains.
                holder.accountSelector.bottom = null
                holder.fromWithHeader.setHeaderText(model.fromTitle)
                holder.fromText.text = model.fromInfo
                holder.descriptionText.text = model.description
                holder.amountView.top = model.amountText
                holder.amountView.middle = model.issuerFeeText
                holder.amountView.bottom = null
                holder.payButton.title = model.sendButtonText
                holder.errorInfobox.message = model.errorInfo
                // Error info drives two views: a non-null errorInfo shows the infobox and disables
                // the pay button, while null hides it and enables payment.
                holder.errorInfobox.visibility = if (model.errorInfo != null) View.VISIBLE else View.GONE
                holder.payButton.isEnabled = model.errorInfo == null
                holder.repeatText.visibility = if (model.isNeedRepeat) View.VISIBLE else View.GONE
            }
        }
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        activity?.let { hideKeyboard(it) }
    }
}
