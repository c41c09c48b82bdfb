/*
 * Runs the one-time-code step of the direct-debit flow. It uses an OtpHolder built in onCreateView
 * and bound to the activity, source and model in onViewCreated. Each state redraws the phone
 * number and opens or closes two fullscreen dialogs: a non-cancelable progress dialog and an error
 * dialog whose confirm button goes to OtpActionListener. Dialog events and state are observed on
 * the view lifecycle. onDestroyView dismisses both dialogs and clears their fields.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import bank.mobile.client.app.stories.authorized.common.otp.DialogBinding
import bank.mobile.client.app.stories.authorized.common.otp.OtpHolder
import bank.mobile.client.app.stories.authorized.main.directdebit.create.CardSource
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.OtpActionListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.OtpEventsObserver
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.OtpStateObserver
import app.directdebit.viewmodel.DirectDebitModel
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DirectDebitState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.ProgressState
import bank.mobile.client.app.stories.authorized.main.otp.screen.factory.createOtpHolder
import bank.mobile.client.app.stories.tools.android.extensions.view.ViewUtils as FragmentViewUtils
import app.cards.mapping.SystemBarStyles
import app.config.progress.ProgressView2
import ru.teltarel.android.beta.R

internal class DirectDebitOtpScreen : BaseFragment() {

    lateinit var source: StringResources
    lateinit var model: DirectDebitModel
    /**
     * progressView and progressDialog are set and cleared together; null means no progress dialog
     * is on screen.
     */
    private var progressView: ProgressView2? = null
    private var progressDialog: Dialog? = null
    private var errorDialog: Dialog? = null
    private lateinit var holder: OtpHolder

    /**
     * Closes only the progress pair; errorDialog is left alone here and is dismissed separately in
     * onDestroyView.
     */
    private fun dismissDialogs() {
        progressView?.hide()
        progressDialog?.dismiss()
        progressView = null
        progressDialog = null
    }

    private fun render(state: DirectDebitState) {
        // The phone line is refreshed on every state, whatever the progress value is.
        holder.showPhone(source, model.phone)

        when (val progress = state.progress) {
            ProgressState.Idle -> {
            }
            ProgressState.Loading -> {
                // The null check keeps repeated Loading states from stacking a second progress
                // dialog.
                if (progressDialog == null) {
                    progressView = context?.let { context ->
                        BottomSheetFactory.createProgressView(
                            context,
                            context.getString(R.string.msg_transfer_progress)
                        )
                    }
                    progressDialog = FullscreenDialog(
                        requireContext(),
                        R.style.Teltarel_Fullscreen
                    ).apply {
                        setContentView(progressView!!)
                        // Not cancelable, so the user cannot dismiss the progress dialog while the
                        // request runs.
                        setCancelable(false)
                    }
                    progressDialog?.show()
                    progressDialog?.let {
                        FragmentViewUtils.animateAppearance(it)?.start()
                    }
                    progressView?.show()
                }
            }
            ProgressState.Hidden -> {
                dismissDialogs()
            }
            is ProgressState.Error -> {
                dismissDialogs()
                // The check is true both when errorDialog is null and when it was dismissed. A
                // dialog still on screen is kept, so a second Error with new text does not replace
                // it.
                if (errorDialog?.isShowing != true) {
                    errorDialog = FullscreenDialog(
                        requireContext(),
                        R.style.Teltarel_Fullscreen
                    )
                    DialogBinding.inflate(requireActivity().layoutInflater).let { binding ->
                        binding.titleView.text = progress.title
                        binding.messageView.text = progress.message
                        binding.confirmButton.apply {
                            setTitle(source.confirmButtonTitle)
                            setOnClickListener(OtpActionListener(this@DirectDebitOtpScreen))
                        }
                        // The shared dialog layout's progress bar is hidden because this dialog
                        // only reports an error.
                        binding.progressBar.visibility = View.GONE
                        errorDialog?.setContentView(binding.root)
                    }
                    errorDialog?.setCancelable(false)
                    errorDialog?.show()
                    // System bar styling is applied after show().
                    errorDialog?.let { SystemBarStyles.applyTo(it) }
                }
            }
        }

    }

    override fun onDestroyView() {
        // Both dialogs are dismissed and their fields cleared before super.onDestroyView, so no
        // dialog outlives the view.
        dismissDialogs()
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
        FragmentViewUtils.releaseFocus(holder.confirmButton)
    }

    companion object {
        /**
         * These static accessors let the listener classes reach the private holder and error
         * dialog.
         */
        @JvmStatic
        fun getHolder(source: DirectDebitOtpScreen): OtpHolder = source.holder
        @JvmStatic
        fun getErrorDialog(source: DirectDebitOtpScreen): Dialog? = source.errorDialog
        @JvmStatic
        fun renderStatic(screen: DirectDebitOtpScreen, state: DirectDebitState) {
            screen.render(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When container or its context is null, the method returns null without creating the
        // holder or injecting. No view is created then, so onViewCreated does not run.
        container?.context?.let {
            holder = createOtpHolder(it)
            // Injects source and model into this screen
            CardSource.inject(this)
            return holder.root
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The holder is bound before the observers are registered, so rendering works on a bound
        // holder.
        holder.bind(requireActivity(), source, model)
        model.events().dialogs().observe(viewLifecycleOwner, OtpEventsObserver(this))
        model.state().observe(viewLifecycleOwner, OtpStateObserver(this))
    }

}
