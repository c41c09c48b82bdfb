/*
 * Runs the OTP confirmation screen and turns the view model's events into dialogs. onCreateView
 * builds the view through createOtpScreen and injects dependencies. onViewCreated then binds the
 * holder with the phone mask argument and observes the view state and the resend countdown for the
 * life of the view. renderState shows one non-cancelable fullscreen progress dialog for Loading
 * and replaces it with an error sheet on Error. Success and any other state close open dialogs.
 * The `dialog` and `loader` fields track what is on screen, and dismissDialogs resets them,
 * including when the view is destroyed.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.otp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2 as ProgressView
import app.bottomsheet.BottomSheetFactory
import app.bank.mobile.core.stories.authorized.confirmation.otp.OtpHolder
import app.bank.mobile.core.stories.authorized.payments.signing.otp.ui.createOtpScreen
import app.bank.mobile.core.stories.authorized.profile.otp.ElriFenOtpInjection
import elrifen.otp.viewmodel.ElriFenOtpViewModel
import elrifen.otp.model.ElriFenOtpEvent
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog as getAnimator
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard as hideSoftInput
import javax.inject.Inject
import org.jetbrains.anko.custom.ankoView
import ru.teltarel.android.beta.R

/**
 * OTP entry screen. Each ElriFenOtpEvent is rendered as a full-screen loader or error sheet,
 * and Success opens the payment screen.
 */
class ElriFenOtpScreen : BaseFragment() {

    @Inject lateinit var source: ModuleMarker
    @Inject lateinit var model: ElriFenOtpViewModel

    private lateinit var holder: OtpHolder
    /**
     * Holds whichever fullscreen dialog is currently shown, either the loading dialog or the error
     * sheet; null means none.
     */
    private var dialog: Dialog? = null
    /**
     * Progress view inside the loading dialog; null whenever no loading dialog is open.
     */
    private var loader: ProgressView? = null
    private var errorDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container context the elvis returns null, leaving holder unassigned; no view
        // means onViewCreated is not called.
        holder = container?.context?.createOtpScreen() ?: return null

        ElriFenOtpInjection.inject(this)

        return holder.containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The phone mask is null when there are no arguments or the "key_phone_mask" entry is
        // missing.
        holder.bind(requireActivity(), source, model, arguments?.getString("key_phone_mask"))

        // Observers are bound to viewLifecycleOwner, so events stop reaching renderState once the
        // view is destroyed.
        model.viewState.observe(viewLifecycleOwner, Observer { renderState(it) })
        model.countdown.details().observe(viewLifecycleOwner, Observer { holder.renderResendTimer(it) })
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
        // Hides the keyboard both through the activity and directly on the SMS code field.
        holder.smsCodeView.hideSoftInput()
    }

    override fun onDestroyView() {
        // Dialogs are closed before the view goes away, so none remains on screen without its
        // fragment view.
        dismissDialogs()
        super.onDestroyView()
    }

    private fun renderState(state: ElriFenOtpEvent) {
        when (state) {
            ElriFenOtpEvent.Loading -> {
                // The null check keeps repeated Loading events from stacking dialogs; if an error
                // sheet is held in `dialog`, Loading shows nothing.
                if (dialog == null) {
                    loader = BottomSheetFactory.create(requireContext(), null)
                    dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).apply {
                        setContentView(loader!!)
                        setCancelable(false)
                    }
                    dialog?.show()
                    dialog?.getAnimator()?.start()
                    loader?.show()
                }
            }

            is ElriFenOtpEvent.Error -> {
                // Closes the loading dialog, or an earlier error sheet, and clears both fields
                // before building the new sheet.
                dismissDialogs()

                val errorMessage: String? = state.message
                val currentDialog = errorDialog

                if (currentDialog != null && currentDialog.isShowing) {
                    return
                }

                errorDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)

                // Created through the Context overload, so the sheet is not set as the activity's content view
                val activityContext: Context = requireActivity()
                val sheetView = activityContext.ankoView({ MessageSheetView(it) }, theme = 0) {}

                sheetView.setOnButtonClick {
                    dismissDialogs()
                }

                sheetView.style = 2

                sheetView.head = (source as StringResources).errorTitle
                // A null message from the event falls back to the generic error text.
                sheetView.subHead = errorMessage ?: (source as StringResources).errorText
                sheetView.innerTopButtonTitle = (source as StringResources).cancel

                // Stored in `dialog` so dismissDialogs and the Loading check treat the error sheet
                // as the current dialog.
                dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).apply {
                    setContentView(sheetView)
                    setCancelable(false)
                    show()
                }
            }

            ElriFenOtpEvent.Success -> {
                dismissDialogs()
                model.openSuccessScreen()
            }

            else -> dismissDialogs()
        }
    }

    /**
     * Safe to call when nothing is open; clearing both fields lets the next Loading event create a
     * fresh dialog.
     */
    private fun dismissDialogs() {
        loader?.hide()
        dialog?.dismiss()
        dialog = null
        loader = null
    }
}
