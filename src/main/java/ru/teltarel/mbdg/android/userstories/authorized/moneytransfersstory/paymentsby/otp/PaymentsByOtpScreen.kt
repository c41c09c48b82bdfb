/*
 * Runs the one-time-password step of a payment and shows its progress and result as full-screen
 * dialogs. onCreateView builds the view through createOtpHolder, and onViewCreated binds it to the
 * activity, source and model. It then observes model.state and the navigator's details stream
 * through observer classes that receive this fragment. handleState shares the progress and dialog
 * fields across events: Loading creates them, and every other event tears them down. onDetach
 * releases all dialogs and hides the keyboard.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.otp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.ScreenSource
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2
import app.bottomsheet.BottomSheetFactory
import app.config.stories.main.finance.details.otp.holder.createOtpHolder
import app.config.stories.main.common.otp.OtpHolder
import app.payments.otp.bind
import app.payments.otp.PaymentsByOtpCloseHandler
import app.payments.otp.PaymentsByOtpEvent
import app.payments.otp.PaymentsByOtpStateObserver
import app.payments.otp.PaymentsByOtpViewModel
import app.payments.otp.ScreenEventObserver
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.cards.mapping.SystemBarStyles

import org.jetbrains.anko.custom.ankoView

import ru.teltarel.android.beta.R

class PaymentsByOtpScreen : BaseFragment() {

    /**
     * Read in onDetach, so onCreateView must have assigned it by then.
     */
    lateinit var holder: OtpHolder

    lateinit var model: PaymentsByOtpViewModel

    lateinit var source: ScreenSource

    /**
     * Set only while a Loading dialog is up; Declined, Idle, Error, Done and onDetach reset it to
     * null.
     */
    private var progress: ProgressView2? = null
    private var dialog: Dialog? = null

    /**
     * Kept apart from dialog so that Idle, Error and Done do not close the declined message.
     */
    var infoDialog: Dialog? = null

    /**
     * Stops the spinner before dismissing its dialog, then drops the references so that a later
     * Loading starts fresh.
     */
    override fun onDetach() {
        super.onDetach()
        progress?.stop()
        dialog?.dismiss()
        progress = null
        dialog = null
        infoDialog?.dismiss()
        infoDialog = null
        activity?.hideKeyboard()
        holder.toolBar.hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.context?.run {
            // The new holder is stored before bind runs with this fragment, and its containerView
            // becomes the fragment's view.
            createOtpHolder().also {
                holder = it
                bind(this@PaymentsByOtpScreen)
            }.containerView
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.bind(requireActivity(), source, model)

        model.state.observe(
            viewLifecycleOwner, ScreenEventObserver(this)
        )

        model.navigator.details().observe(
            viewLifecycleOwner, PaymentsByOtpStateObserver(this)
        )
    }

    fun handleState(state: PaymentsByOtpEvent) {
        when (state) {
            // Does nothing while the fragment has no context.
            PaymentsByOtpEvent.Loading -> context?.apply {
                // A second Loading while the dialog exists returns early, so no extra dialog is
                // stacked on top.
                if (dialog != null) return@apply
                progress = BottomSheetFactory.createProgressView(
                    this, (source as StringResources).progressText
                )

                dialog = FullscreenDialog(
                    this, R.style.Teltarel_Fullscreen
                ).apply {
                    // Safe to unwrap because progress was assigned just above.
                    setContentView(progress!!)
                    // With cancelable false, neither back press nor an outside touch closes the
                    // progress screen.
                    setCancelable(false)
                }
                // Shown first, then animated, then the spinner starts.
                dialog?.show()

                dialog?.animateDialog()?.start()

                progress?.start()
            }
            // The progress screen is cleared before the message appears, so the two are never open
            // together.
            PaymentsByOtpEvent.Declined -> {
                progress?.stop()
                dialog?.dismiss()
                progress = null
                dialog = null

                val shownInfoDialog = infoDialog
                // A new message is built only when none exists or the previous one is no longer
                // showing, which avoids duplicates.
                if (shownInfoDialog == null || !shownInfoDialog.isShowing) {
                    infoDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).also { dialog ->
                        // Typed as Context so the view is created without becoming the activity's content
                        val activityContext: Context = requireActivity()
                        activityContext.ankoView({ MessageSheetView(it) }, theme = 0) {}.also { view ->
                            view.setOnButtonClick(PaymentsByOtpCloseHandler(this))
                            view.style = 4
                            // All three texts come from source, so it must implement
                            // StringResources.
                            with(source as StringResources) {
                                view.head = declinedTitle
                                view.subHead = declinedSubtitle
                                view.innerBottomButtonTitle = declinedButtonTitle
                            }
                        }.let {
                            dialog.setContentView(it)
                        }
                        dialog.setCancelable(false)
                        dialog.show()

                        // Applied after show, on the dialog that is now visible.
                        SystemBarStyles.setStatusBarColor(dialog)
                    }
                }
            }
            // These events only close the progress screen; infoDialog is left untouched.
            PaymentsByOtpEvent.Idle, PaymentsByOtpEvent.Error, PaymentsByOtpEvent.Done -> {
                progress?.stop()
                dialog?.dismiss()
                progress = null
                dialog = null
            }
        }
    }

}
