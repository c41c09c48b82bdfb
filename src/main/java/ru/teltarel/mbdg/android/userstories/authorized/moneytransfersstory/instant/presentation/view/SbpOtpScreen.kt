/*
 * Shows a one-time-code confirmation screen and turns the model's status stream into progress and
 * error dialogs. onCreateView builds the OtpHolder and returns its container view, and
 * onViewCreated binds that holder to the model, starts the model, then observes its state and
 * error streams. handleState maps each status to showing or hiding a progress dialog, resending
 * the code, finishing the flow or opening an error dialog. The dialogs live in nullable fields
 * that are cleared again by hideProgress and onDestroy. source and model must be set before
 * onViewCreated runs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.sbp.navigation.SbpScreenBinder
import app.sbp.screen.SbpConfirmModel
import app.screen.sbp.phoneselector.SbpOtpStatus
import app.screen.sbp.phoneselector.StateEvent as ViewState
import app.client.core.common.features.payments.sbp.views.DialogBinding
import app.config.stories.main.common.otp.OtpHolder
import app.config.stories.main.finance.details.otp.holder.createOtpHolder
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import app.config.progress.ProgressView2
import app.bottomsheet.BottomSheetFactory
import app.client.core.common.window.applyFullscreenStyle
import ru.teltarel.android.beta.R

class SbpOtpScreen : BaseFragment() {

    /**
     * Cast to StringResources wherever text is needed, so the assigned marker must implement that
     * interface or the cast throws ClassCastException.
     */
    lateinit var source: ModuleMarker
    lateinit var model: SbpConfirmModel
    /**
     * Assigned in onCreateView and read afterwards by onViewCreated and onDestroy.
     */
    private lateinit var holder: OtpHolder

    private var progressEntity: ProgressView2? = null
    private var progressDialog: Dialog? = null
    private var errorView: Dialog? = null

    /**
     * Nulling both fields lets the next ShowProgress build a new dialog. With nothing shown, the
     * safe calls do nothing and the fields simply stay null.
     */
    private fun hideProgress() {
        progressEntity?.hide()
        progressDialog?.dismiss()
        progressEntity = null
        progressDialog = null
    }

    private fun handleState(
        viewState: ViewState,
    ) {
        when (val value = viewState.status) {
            SbpOtpStatus.HideProgress -> {
                hideProgress()
            }
            SbpOtpStatus.ShowProgress -> {
                val context = context
                // Repeated ShowProgress statuses reuse the open dialog instead of stacking a
                // second one.
                if (progressDialog == null) {
                    // Without a context, the entity and the dialog both stay null, so the show and
                    // animate calls below do nothing.
                    progressEntity = if (context != null) BottomSheetFactory.create(
                        context,
                        context.getString(R.string.msg_transfer_progress),
                    ) else null
                    // The progress view is shown inside a non-cancelable fullscreen dialog
                    progressDialog = context?.let {
                        FullscreenDialog(it, R.style.Teltarel_Fullscreen).apply {
                            progressEntity?.let { view -> setContentView(view) }
                            setCancelable(false)
                        }
                    }
                    progressDialog?.show()
                    progressDialog?.animateDialog()?.start()
                    progressEntity?.show()
                }
            }
            SbpOtpStatus.Retry -> {
                // Progress is hidden before the resend request, so no stale spinner stays over the
                // screen.
                hideProgress()
                model.resendCode()
            }
            SbpOtpStatus.Finish -> {
                hideProgress()
                model.finishFlow()
            }
            is SbpOtpStatus.ShowError -> {
                val message = value.message
                hideProgress()
                // Only one error dialog is shown at a time
                if (errorView?.isShowing != true) {
                    // requireContext throws if the fragment is detached, unlike the progress
                    // branch, which accepts a null context.
                    errorView = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    val binding = DialogBinding.inflate(requireActivity().layoutInflater)
                    binding.title.text = (source as StringResources).errorTitle
                    binding.message.text = message
                    binding.actionButton.setTitle((source as StringResources).errorButtonTitle)
                    // Dismissing keeps the reference. isShowing then reads false, so the next
                    // ShowError builds a replacement.
                    binding.actionButton.setOnClickListener { errorView?.dismiss() }
                    binding.secondaryView.visibility = View.GONE
                    errorView?.setContentView(binding.root)
                    errorView?.setCancelable(false)
                    errorView?.show()
                    errorView?.applyFullscreenStyle()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open progress and error dialogs are closed here so they do not outlive the fragment.
        hideProgress()
        errorView?.dismiss()
        holder.containerView.clearAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = container?.context?.let {
        holder = it.createOtpHolder()
        SbpScreenBinder.bind(this)
        holder.containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.bind(requireActivity(), source as StringResources, model)
        model.start()
        // The observers follow viewLifecycleOwner, so updates stop once the view is destroyed.
        model.state.observe(viewLifecycleOwner, { handleState(it) })
        // Error events go to the holder's own state update, which is separate from the fullscreen
        // ShowError dialog.
        model.dialogs.errors.observe(viewLifecycleOwner, { holder.updateState(source as StringResources, it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
