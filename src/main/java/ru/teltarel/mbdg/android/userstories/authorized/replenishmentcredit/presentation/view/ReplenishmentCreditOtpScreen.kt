/*
 * SMS confirmation step of a credit replenishment, which shows an OTP screen and reacts to the
 * model's progress and state. onCreateView builds holder with createOtpScreen and injects source
 * and model. onViewCreated binds holder to them and observes both the confirmation progress and
 * the screen state. handleState opens a full-screen progress dialog while Loading and tears it
 * down on Loaded or Error. On Error it also shows a non-cancelable result dialog with the error
 * title, the error message and a close button.
 */
package ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import app.core.mobile.android.userstories.authorized.common.otp.DialogBinding
import app.core.mobile.android.userstories.authorized.common.otp.OtpHolder
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.DiInjector
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ConfirmStateKind
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.OtpCloseClick
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ProgressObserver
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ResultObserver
import replenishment.credit.ui.ScreenState
import app.replenishment.credit.coroutines.ScreenModel
import app.core.mobile.android.userstories.authorized.transfer.confirm.presentation.view.createOtpScreen
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.config.progress.ProgressView2

import ru.teltarel.android.beta.R

/**
 * Экран подтверждения по СМС
 */
class ReplenishmentCreditOtpScreen : BaseFragment() {

    /**
     * progressView and progressDialog are set during Loading and both cleared to null on Loaded or
     * Error, so a null progressDialog means no progress dialog was opened since the last reset.
     */
    var progressView: ProgressView2? = null

    var progressDialog: Dialog? = null

    /**
     * Not cleared by handleState; a new result dialog is built only when this one is null or no
     * longer showing.
     */
    var resultDialog: Dialog? = null

    lateinit var source: ScreenSource

    lateinit var model: ScreenModel

    lateinit var holder: OtpHolder

    /** Подготавливаем состояние экрана к отображению */
    fun handleState(state: ScreenState) {

        val kind = state.kind

        when (kind) {
            ConfirmStateKind.Idle -> {}
            ConfirmStateKind.Loading -> {

                // Stops a second progress dialog from opening when Loading arrives again while one
                // is already up.
                if (progressDialog == null) {
                    /** Создаем диалог для показа крутилки */
                    progressView = context?.let {
                        BottomSheetFactory.create(it,
                                context?.getString(R.string.msg_transfer_progress))
                    }

                    progressDialog = FullscreenDialog(requireContext(),
                            R.style.Teltarel_Fullscreen).also {
                        it.setContentView(progressView!!)
                        it.setCancelable(false)
                    }
                    progressDialog?.show()
                    progressView?.show()
                }
            }
            ConfirmStateKind.Loaded -> {
                progressView?.hide()
                progressDialog?.dismiss()
                progressView = null
                progressDialog = null
            }
            is ConfirmStateKind.Error -> {

                progressView?.hide()
                progressDialog?.dismiss()
                progressView = null
                progressDialog = null

                val title = kind.title
                val message = kind.message

                // isShowing != true is also true when resultDialog is null, so the first error
                // always builds a dialog. An error that arrives while one is visible only hides
                // the progress, and its title and message are not shown.
                if (resultDialog?.isShowing != true) {

                    resultDialog = FullscreenDialog(requireContext(),
                            R.style.Teltarel_Fullscreen)

                    val binding = DialogBinding(requireActivity())
                    binding.title.text = title
                    binding.message.text = message
                    binding.button.setTitle(source.closeButtonTitle)
                    binding.button.setOnClickListener(OtpCloseClick(this))

                    /** скрываем крутилку */
                    binding.progress.visibility = View.GONE

                    resultDialog?.setContentView(binding.view)
                    resultDialog?.setCancelable(false)
                    resultDialog?.show()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        holder.button.hideKeyboard()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // If container is null, onCreateView returns null before injection runs, so no view is
        // created.
        holder = createOtpScreen(container?.context ?: return null)

        // Injection happens before onViewCreated uses source and model.
        DiInjector.injector.run { inject(this@ReplenishmentCreditOtpScreen) }

        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Needs the source and model that the injection in onCreateView provided.
        holder.bind(requireActivity(), source, model)

        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        model.confirmation().progress().observe(viewLifecycleOwner, ProgressObserver(this))
        model.state().observe(viewLifecycleOwner, ResultObserver(this))
    }
}
