package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.ModuleMarker
import app.config.StringResources
import app.mobile.client.core.features.common.ui.utils.extensions.showKeyboard
import app.mobile.client.core.features.main.products.info.views.otp.createOtpScreen
import app.mobile.client.core.features.main.transfers.nalog.NalogComponent
import app.nalog.list.NalogOtpCodeObserver
import app.nalog.list.NalogOtpConfirmListener
import app.nalog.list.NalogOtpModel
import app.nalog.list.NalogOtpStateObserver
import app.nalog.list.NalogOtpValidator
import app.nalog.list.NalogPaymentViewModel
import app.mobile.client.core.features.main.transfers.nalog.presentation.state.NalogOtpState
import app.mobile.client.core.features.main.transfers.otp.OtpHolder
import app.mobile.client.core.features.main.transfers.otp.bindDialog
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.client.core.systembars.applyTranslucentDarkBars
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

    private var dialog: Dialog? = null

    private lateinit var holder: OtpHolder

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With no container this returns null, so no view is created and injection and the rest of
        // setup are skipped.
        holder = container?.context?.createOtpScreen() ?: return null
        progressDialog = ProgressDialogHolder(requireContext())
        // Must run before onViewCreated, where bind uses source and otpModel.
        NalogComponent.inject(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            bind(requireActivity(), source, otpModel)
            codeInput.setValidator(NalogOtpValidator())
        }

        otpModel.getCodeModel().getState().observe(viewLifecycleOwner, NalogOtpCodeObserver(this))
        otpModel.getState().observe(viewLifecycleOwner, NalogOtpStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen puts focus and the keyboard on the
        // code input again.
        holder.codeInput.showKeyboard()
    }

    fun showState(state: NalogOtpState) {
        when {
            // Progress is matched by equality; the other states are matched by type.
            state == NalogOtpState.Progress -> progressDialog.showProgress()
            state is NalogOtpState.Show -> {
                progressDialog.hideProgress()

                val message = state.message
                val localDialog = dialog

                // A new dialog is built only for a non-null message while no earlier dialog is
                // showing, so repeated Show states never stack dialogs.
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
                        // Not cancelable: the OK button and its confirm listener are the only way
                        // out.
                        setCancelable(false)
                        show()
                        applyTranslucentDarkBars()
                    }
                }
            }
            state is NalogOtpState.Success -> {
                progressDialog.hideProgress()

                // The list model is told about the payment before the OTP model receives the code.
                listModel.onPaymentConfirmed(state.nalogId, state.nalogType)
                otpModel.onOtpConfirmed(state.otpCode)
            }
            else -> progressDialog.hideProgress()
        }
    }
}
