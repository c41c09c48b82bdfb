/*
 * Runs the one-time-code confirmation step of a transfer. It builds the code-entry view, binds it
 * to the presenter, and turns the presenter's events into dialogs. The holder made in onCreateView
 * is read by every later callback. handleState keeps at most one progress dialog and one error
 * dialog in its fields, and onDestroyView closes both so neither outlives the view.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory.createProgress
import app.bank.mobile.core.stories.authorized.payments.signing.otp.ui.createOtpScreen
import app.bank.mobile.core.stories.authorized.confirmation.otp.OtpHolder
import app.mobile.client.core.features.main.transfers.otp.bindDialog
import fenbevik.otp.flow.bindOtp
import fenbevik.otp.FenbeVikOtpPresenter
import fenbevik.otp.flow.view.OtpEvent
import fenbevik.otp.flow.view.OtpEventObserver
import fenbevik.otp.flow.view.OtpResultObserver
import app.config.stories.shared.ui.views.extensions.fadeAnimator as animIn
import app.config.extensions.applyTranslucentDarkBars
import app.config.progress.ProgressView2
import ru.teltarel.android.beta.R

class FenbeVikOtpScreen : BaseFragment() {

    /**
     * Neither field is assigned here. Both must be set before onViewCreated, which reads them, and
     * source must also be a StringResources for the error dialog to work.
     */
    lateinit var source: ModuleMarker
    lateinit var model: FenbeVikOtpPresenter

    lateinit var holder: OtpHolder
    private var progress: ProgressView2? = null
    private var progressDialog: Dialog? = null
    private var errorDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container there is no context to build the screen from, so no view is created.
        val ctx = container?.context ?: return null

        val otpScreen = ctx.createOtpScreen()
        holder = otpScreen
        bindOtp(this)

        return holder.containerView
    }

    override fun onStart() {
        super.onStart()
        // Clears any typed code each time the screen starts again, for example on return from the
        // background.
        holder.smsCodeView.text = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.bind(requireActivity(), source, model, model.getOtpHint())
        // Both observers are tied to the view lifecycle, so they stop delivering once
        // onDestroyView runs.
        model.countdown.details().observe(viewLifecycleOwner, OtpResultObserver<Any>(this))
        model.getState().observe(viewLifecycleOwner, OtpEventObserver<Any>(this))
    }

    override fun onDestroyView() {
        progress?.hide()
        progressDialog?.dismiss()
        // Nulling the fields matters because handleState builds a new progress dialog only while
        // progressDialog is null.
        progressDialog = null
        progress = null
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }

    fun handleState(event: OtpEvent) {
        when (event) {
            OtpEvent.Finished -> {
                val ctx = holder.containerView.context
                // A repeated Finished while the progress dialog exists is ignored, so only one is
                // ever on screen.
                if (progressDialog == null) {
                    progress = createProgress(
                        ctx,
                        ctx.getString(R.string.msg_transfer_progress)
                    )
                    val dialog = FullscreenDialog(ctx, R.style.Teltarel_Fullscreen)
                    dialog.setContentView(progress!!)
                    dialog.setCancelable(false)
                    progressDialog = dialog
                    progressDialog?.show()
                    progressDialog?.animIn()?.start()
                    progress?.show()
                }
            }

            is OtpEvent.Error -> {
                progress?.hide()
                progressDialog?.dismiss()
                progressDialog = null
                progress = null

                event.message?.let { message ->
                    with(errorDialog) {
                        // Inside with, this is the current error dialog. A new one is built only
                        // when none exists or it is hidden, so an error that arrives while one is
                        // visible is dropped. An Error with a null message shows nothing.
                        if (this == null || !isShowing) {
                            errorDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)

                            val binding = bindDialog(requireActivity()).apply {
                                (source as StringResources).run {
                                    titleView.text = errorTitle
                                    messageView.text = message
                                    okButton.apply {
                                        setTitle(buttonTitle)
                                        // Qualified so that it reads the fragment's field at click
                                        // time, which by then holds the newly built dialog.
                                        setOnClickListener { this@FenbeVikOtpScreen.errorDialog?.dismiss() }
                                    }
                                }
                                extraView.visibility = View.GONE
                            }

                            errorDialog?.setContentView(binding.root)
                            errorDialog?.apply {
                                setCancelable(false)
                                show()
                                applyTranslucentDarkBars()
                            }
                        }
                    }
                }
            }

            else -> {
                progress?.hide()
                progressDialog?.dismiss()
                progressDialog = null
                progress = null
            }
        }
    }
}
