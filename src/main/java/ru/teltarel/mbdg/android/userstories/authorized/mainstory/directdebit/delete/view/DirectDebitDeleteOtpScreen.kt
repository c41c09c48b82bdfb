/*
 * Hosts the one-time-code step for deleting a direct debit and turns presenter state into dialogs.
 * onCreateView builds the OtpHolder. onViewCreated binds it to the activity, source and model,
 * then observes the presenter's countdown details and state for the life of the view. Each state
 * goes through renderState, which either raises a fullscreen progress overlay or shows a
 * non-cancelable error dialog. progressDialog, progress and infoDialog hold what is on screen
 * between calls, and hideProgress and onDestroy clear them. source and model are lateinit and must
 * be assigned before onViewCreated runs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cards.mapping.SystemBarStyles
import common.view.core.helpers.ViewHelpers
import bank.mobile.client.app.stories.authorized.common.otp.DialogBinding
import bank.mobile.client.app.stories.tools.android.extensions.view.ViewUtils
import app.config.ModuleMarker
import app.config.StringResources
import app.directdebit.delete.nav.bindOtpScreen
import app.directdebit.delete.nav.listeners.OtpClickListener
import app.directdebit.delete.nav.listeners.OtpRenderObserver
import app.directdebit.delete.nav.listeners.OtpStateObserver
import app.finance.credit.DirectDebitCancelPresenter
import app.finance.products.holders.OtpHolder
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DialogState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import app.finance.products.holders.createOtpHolder
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2
import app.bottomsheet.BottomSheetFactory
import ru.teltarel.android.beta.R

class DirectDebitDeleteOtpScreen : BaseFragment() {
    /**
     * Both lateinit fields are read in onViewCreated and renderState, and reading either before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var source: ModuleMarker
    lateinit var model: DirectDebitCancelPresenter

    /**
     * A non-null progressDialog means the overlay is on screen. The Show branch checks it so that
     * repeated Show states do not stack dialogs.
     */
    private var progressDialog: Dialog? = null
    private var progress: ProgressView2? = null
    /**
     * Holds the last error dialog. It is replaced only when it is not currently showing.
     */
    var infoDialog: Dialog? = null
    lateinit var holder: OtpHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The holder root is returned only when both the container and its context exist.
        // Otherwise null is returned, no view is created and holder stays unassigned.
        container?.let {
            it.context?.let { context ->
                holder = createOtpHolder(context)
                bindOtpScreen(this)
                return holder.root
            }
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The holder is bound before the observers are registered, so the first emitted state
        // finds a bound view.
        holder.bind(this.requireActivity(), source, model)

        // Both observers are tied to viewLifecycleOwner, so updates stop once the view is
        // destroyed.
        model.countdownTimer.details().observe(
            viewLifecycleOwner, OtpRenderObserver(this)
        )

        model.state.observe(
            viewLifecycleOwner, OtpStateObserver(this)
        )

    }

    fun renderState(state: DirectDebitState) {
        when (val status = state.dialog) {
            DialogState.Hide -> hideProgress()
            DialogState.Idle -> Unit
            DialogState.Show -> {
                // A Show that arrives while the overlay is already up is ignored.
                if (progressDialog == null) {
                    // progress is left null when the fragment has no context.
                    progress = if (context != null) {
                        BottomSheetFactory.createProgressView(
                            requireContext(), context?.getString(R.string.msg_transfer_progress)
                        )
                    } else {
                        null
                    }
                    // Fullscreen dialog hosting the progress view
                    val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    val progressView = progress
                    ViewHelpers.attachContent(progressView, dialog, null, false)
                    progressDialog = dialog
                    progressDialog?.show()
                    // The appearance animation is started only when a dialog is present.
                    progressDialog?.let { ViewUtils.animateAppearance(it) }?.start()
                    progress?.show()
                }
            }
            is DialogState.Error -> {
                // The progress overlay is closed first so that the error dialog never sits under
                // it.
                hideProgress()
                // A second Error while an error dialog is visible does not replace that dialog.
                if (infoDialog?.isShowing != true) {
                    infoDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    val infoScreen = DialogBinding.inflate(requireActivity().layoutInflater)
                    infoScreen.titleView.text = status.title
                    infoScreen.messageView.text = status.message
                    // source must also implement StringResources, or this cast throws
                    // ClassCastException.
                    infoScreen.confirmButton.setTitle((source as StringResources).dialogButtonTitle)
                    infoScreen.confirmButton.setOnClickListener(
                        OtpClickListener(this)
                    )
                    infoScreen.progressBar.visibility = View.GONE
                    infoDialog?.setContentView(infoScreen.root)
                    // The dialog cannot be cancelled, so the confirm button's OtpClickListener is
                    // the only way out of it.
                    infoDialog?.setCancelable(false)
                    infoDialog?.show()
                    infoDialog?.let { SystemBarStyles.applyTranslucentDarkBars(it) }
                }
            }
        }
    }

    /**
     * Can be called repeatedly, because every step tolerates null. With nothing shown it changes
     * nothing.
     */
    fun hideProgress() {
        progress?.hide()
        progressDialog?.dismiss()
        progress = null
        progressDialog = null
    }

    /**
     * Both dialogs are dismissed here so that neither outlives the fragment's window. Then focus
     * is released from the holder's submit view.
     */
    override fun onDestroy() {
        hideProgress()
        infoDialog?.dismiss()
        super.onDestroy()
        ViewUtils.releaseFocus(holder.submitView)
    }
}
