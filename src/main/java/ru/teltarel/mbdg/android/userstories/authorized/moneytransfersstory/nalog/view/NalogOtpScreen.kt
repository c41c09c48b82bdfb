/*
 * Runs OTP entry for a Nalog payment. onCreateView builds an OtpHolder and injects the models, and
 * onViewCreated binds the holder to the OTP model, attaches a code validator and observes both the
 * code details and the OTP state. NalogOtpStateObserver feeds states into showState, which drives
 * a progress dialog and may open a non-cancelable fullscreen dialog with a message. On success it
 * notifies the list model first and then the OTP model. The message dialog is kept in dialog so
 * that it is not stacked and is dismissed with the view.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.ModuleMarker
import app.config.StringResources
import mobile.banking.client.app.stories.common.ui.view.extensions.showKeyboard
import app.bank.mobile.core.stories.authorized.payments.signing.otp.ui.createOtpScreen
import app.nalog.list.NalogComponent
import app.nalog.list.NalogOtpCodeObserver
import app.nalog.list.NalogOtpConfirmListener
import app.nalog.list.NalogOtpModel
import app.nalog.list.NalogOtpStateObserver
import app.nalog.list.NalogOtpValidator
import app.nalog.list.NalogPaymentViewModel
import app.nalog.list.setValidator
import app.nalog.list.model.NalogOtpState
import app.bank.mobile.core.stories.authorized.confirmation.otp.OtpHolder
import app.mobile.client.core.features.main.transfers.otp.bindDialog
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.extensions.applyTranslucentDarkBars
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import javax.inject.Inject

class NalogOtpScreen : BaseFragment() {

    @Inject
    lateinit var source: ModuleMarker

    @Inject
    internal lateinit var listModel: NalogPaymentViewModel

    @Inject
    internal lateinit var otpModel: NalogOtpModel

    private lateinit var progressDialog: ProgressDialogHolder

    internal var dialog: Dialog? = null

    internal lateinit var holder: OtpHolder

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Without a parent container no holder is built and null is returned, so the fragment has
        // no view and onViewCreated is not called.
        holder = container?.context?.createOtpScreen() ?: return null
        progressDialog = ProgressDialogHolder(requireContext())
        NalogComponent.inject(this)
        return holder.containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            bind(requireActivity(), source, otpModel, otpModel.getOtpHint())
            smsCodeView.setValidator(NalogOtpValidator())
        }

        otpModel.getCodeModel().details().observe(viewLifecycleOwner, NalogOtpCodeObserver(this))
        otpModel.getState().observe(viewLifecycleOwner, NalogOtpStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen brings the keyboard back up for
        // the code field.
        holder.smsCodeView.showKeyboard()
    }

    override fun onDestroyView() {
        // Dismissing before the view goes keeps the dialog window from outliving it, and clearing
        // the field lets a later Show open a fresh dialog.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    fun showState(state: NalogOtpState) {
        when {
            state == NalogOtpState.Progress -> progressDialog.showProgress()
            state is NalogOtpState.Show -> {
                progressDialog.hideProgress()

                val message = state.message
                val localDialog = dialog

                // A new dialog opens only when the state has a message and no stored dialog is
                // showing, so a repeated Show while one is visible changes nothing.
                if (message != null && (localDialog?.isShowing != true)) {
                    dialog = FullscreenDialog(requireContext(), ru.teltarel.android.beta.R.style.Teltarel_Fullscreen).apply {
                        val holder = bindDialog(requireActivity()).apply {
                            titleView.text = (source as StringResources).otpDialogTitle
                            messageView.text = message
                            okButton.title = (source as StringResources).okButtonTitle
                            okButton.setOnClickListener(NalogOtpConfirmListener(this@NalogOtpScreen))
                            extraView.visibility = View.GONE
                        }
                        setContentView(holder.root)
                        // Back presses and touches outside do not close this dialog.
                        setCancelable(false)
                        show()
                        applyTranslucentDarkBars()
                    }
                }
            }
            state is NalogOtpState.Success -> {
                progressDialog.hideProgress()

                listModel.onPaymentConfirmed(state.nalogId)
                otpModel.onOtpConfirmed(state.otpCode)
            }
            else -> progressDialog.hideProgress()
        }
    }
}
