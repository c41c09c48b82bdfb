/*
 * Shows the one-time-code confirmation step of a card transfer in a holder-built view, and shows a
 * blocking progress dialog and an error dialog in response to the view model's screen updates.
 * Once the view exists, payment data is copied from confirmModel into model, the holder is bound,
 * and two LiveData streams are observed. Screen updates go to renderState, and navigator details
 * go to holder.updateState. Dialog references are kept in fields so that later updates can reuse
 * or replace them, and onDestroy dismisses and clears them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ru.teltarel.android.beta.R
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.progress.createProgressView
import app.payment.cardconfirm.ScreenState
import app.payment.cardconfirm.ScreenUpdate
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.viewmodel.ConfirmModel
import app.transfer.mapping.OtpViewModel
import app.config.stories.main.common.otp.OtpHolder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.ui.createDialogBinding
import app.config.stories.main.finance.details.otp.holder.createOtpHolder as createRbOtpScreen
import app.config.stories.shared.ui.views.extensions.fadeAnimator
import app.config.extensions.applyTranslucentDarkBars
import ru.teltarel.mbdg.android.dialogs.ProgressView

class CardPaymentOtpScreen : BaseFragment(){

    /**
     * These lateinit fields are never assigned in this class, so they must be set before
     * onViewCreated reads them or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var source: ModuleMarker
    lateinit var model: OtpViewModel
    lateinit var confirmModel: ConfirmModel

    private lateinit var holder: OtpHolder

    /**
     * These are non-null only while the progress dialog is up, and renderState checks
     * progressDialog == null so that it never stacks a second one.
     */
    private var progress: ProgressView? = null
    private var progressDialog: Dialog? = null
    private var errorDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container the result is null, holder stays unset and inject is not called, and
        // the framework then skips onViewCreated.
        return container?.context?.let {
            holder = it.createRbOtpScreen()
            inject()
            holder.containerView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // These values are copied before holder.bind runs and before the observers are registered.
        model.cardNumber = confirmModel.cardNumber
        model.paymentId = confirmModel.paymentId
        model.executeDataError = confirmModel.executeDataError
        model.authorizationCode = confirmModel.authorizationCode
        model.phone = confirmModel.phone
        model.destination = confirmModel.destination

        holder.bind(requireActivity(), source as StringResources, model)

        // The observers are bound to viewLifecycleOwner, so updates arrive only while the view is
        // active and the observers are removed with the view.
        model.screenUpdates.observe(viewLifecycleOwner, Observer<ScreenUpdate> { it.renderState() })
        model.navigator.details().observe(viewLifecycleOwner, Observer { holder.updateState(source as StringResources, it) })
    }

    private fun ScreenUpdate.renderState() {
        // The progress dialog is shown only for this state and removed for any other
        when (state) {
            ScreenState.IdleState -> {
                val context = requireContext()
                if (progressDialog == null) {
                    progress = context.createProgressView().apply { setText(context.getString(R.string.msg_transfer_progress)) }
                    val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                    dialog.setContentView(progress)
                    dialog.setCancelable(false)
                    progressDialog = dialog
                    progressDialog?.show()
                    progressDialog?.fadeAnimator()?.start()
                    progress?.show()
                }
            }
            else -> {
                progress?.hide()
                progressDialog?.dismiss()
                progress = null
                progressDialog = null
            }
        }

        // This runs after the dialog step above, so onProgressShown and onProgressHidden reach the
        // model only after the progress dialog has been dismissed for that state.
        when (state) {
            ScreenState.IdleState -> Unit
            ScreenState.ProgressShownState -> {
                model.onProgressShown()
            }
            ScreenState.ProgressHiddenState -> {
                model.onProgressHidden()
            }
            is ScreenState.ErrorState -> {
                val message = state.message
                val action = { requireActivity().onBackPressed() }
                val dialog = errorDialog
                // A second ErrorState that arrives while the dialog is showing is ignored and the
                // first message stays, while a dismissed or never-created dialog is replaced by a
                // new one.
                if (dialog?.isShowing != true) {
                    val  context = requireContext()
                    errorDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                    val binding = requireActivity().createDialogBinding()
                    val source = source as StringResources
                    binding.titleView.text = source.errorTitle
                    binding.messageView.text = message
                    binding.primaryButton.title = source.errorButtonTitle
                    binding.primaryButton.setOnClickListener {
                        errorDialog?.dismiss()
                        action()
                    }
                    binding.secondaryButton.visibility = View.GONE
                    errorDialog?.setContentView(binding.root)
                    // The dialog is not cancelable, so the user can leave only through the primary
                    // button, which closes it and then goes back.
                    errorDialog?.setCancelable(false)
                    errorDialog?.show()
                    errorDialog?.applyTranslucentDarkBars()
                }
            }
        }
    }

    /**
     * Any open dialog is dismissed and its reference cleared, so none of them is held after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        progress?.hide()
        progressDialog?.dismiss()
        errorDialog?.dismiss()
        progress = null
        progressDialog = null
        errorDialog = null
    }
}
