/*
 * Shows the one-time-code entry step of a customer transfer and renders the view model's states as
 * dialogs. onCreateView builds the OtpHolder and runs injection, so source and model are ready
 * when onViewCreated binds the holder and subscribes the state and event observers. Each state
 * passed to dispatchState first updates the fullscreen progress dialog and then may call the view
 * model or open a non-cancelable error dialog. The dialog fields are shared between renderState
 * and onDestroyView, which dismisses them and clears them to null.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import mobile.platform.android.app.features.main.product.info.view.binders.createOtpHolder
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferErrorCallback
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferErrorClickListener
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferEventObserver
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferInjector
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferOtpViewModel
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferStateObserver
import mobile.platform.android.app.features.main.transfers.customer.presentation.state.ComponentsAdapter
import mobile.platform.android.app.features.main.transfers.otp.MessageDialogBinding
import mobile.platform.android.app.features.main.transfers.otp.OtpHolder
import app.ui.util.ViewUtils
import app.config.progress.ProgressView2
import app.cards.mapping.SystemBarStyles
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.android.beta.R

class CustomerTransferOtpScreen : BaseFragment() {

    @Inject
    internal lateinit var source: ModuleMarker

    @Inject
    internal lateinit var model: CustomerTransferOtpViewModel

    /**
     * Assigned only in onCreateView; onResume, onViewCreated and renderState all read it, so it
     * must be set before they run.
     */
    internal lateinit var holder: OtpHolder

    /**
     * progress and progressDialog are set and cleared together, and are non-null only while the
     * loading dialog exists.
     */
    private var progress: ProgressView2? = null
    private var progressDialog: Dialog? = null
    /**
     * Internal rather than private, so other code in the module can reach the error dialog.
     */
    internal var messageDialog: Dialog? = null

    override fun onResume() {
        super.onResume()
        // The code field gets focus again each time the screen resumes, for example after
        // returning from another app.
        ViewUtils.focusInput(holder.input)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The holder is built from the parent's context; if parent is null, no view is returned
        // and nothing is injected.
        return parent?.context
                ?.let {
                    holder = createOtpHolder(it)
                    // Injection runs here, before onViewCreated, because holder.bind there needs
                    // source and model.
                    CustomerTransferInjector.inject(this@CustomerTransferOtpScreen)
                    holder.root
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        holder.bind(activity, source, model)

        // Both observers are tied to the view lifecycle, so they stop getting updates after
        // onDestroyView; each is given this screen.
        model.state().observe(viewLifecycleOwner, CustomerTransferStateObserver(this))
        model.eventSource()
                .events()
                .observe(viewLifecycleOwner, CustomerTransferEventObserver(this))
    }

    override fun onDestroyView() {
        // Dismissing and nulling the dialogs means a recreated view starts with none, and the null
        // checks in renderState will build new ones.
        progress?.stop()
        progressDialog?.dismiss()
        messageDialog?.dismiss()

        progress = null
        progressDialog = null
        messageDialog = null
        super.onDestroyView()
    }

    /**
     * Internal entry point that forwards to the private renderState.
     */
    internal fun dispatchState(state: ComponentsAdapter) = renderState(state)

    private fun renderState(state: ComponentsAdapter) {
        if (state == ComponentsAdapter.Loading) {
            val ctx = requireContext()
            // Repeated Loading states reuse the open dialog instead of stacking a second one; a
            // new one is built only after a non-Loading state has reset the fields.
            if (progressDialog == null) {
                progress = BottomSheetFactory.create(
                        ctx,
                        ctx.getString(R.string.msg_transfer_progress)
                )

                progressDialog = FullscreenDialog(ctx, R.style.Teltarel_Fullscreen)
                        .also {
                            it.setContentView(progress)
                            // Back and outside taps cannot close it. Only a later non-Loading
                            // state or destruction of the view dismisses it.
                            it.setCancelable(false)
                        }
                // The dialog is shown before its fade-in animation starts.
                progressDialog
                        ?.show()
                progressDialog
                        ?.let { dialog ->
                            ViewUtils.fadeIn(dialog)?.start()
                        }

                progress?.start()
            }
        } else {
            // Any non-Loading state closes the progress dialog (the safe calls make this a no-op
            // when none is open) and clears the typed code; for example, a Failure first removes
            // the spinner and empties the field, then opens the error dialog.
            progress?.stop()
            progressDialog?.dismiss()

            progress = null
            progressDialog = null

            holder.input.clear()
        }

        // Runs after the progress handling; Loading and any state not listed here match no branch
        // and do nothing more.
        when (state) {
            is ComponentsAdapter.Confirmed -> {
                model.onConfirmed()
            }

            ComponentsAdapter.Restart -> {
                model.restart(null)
            }

            is ComponentsAdapter.Failure -> {
                val error = state.message

                val callback = CustomerTransferErrorCallback(this)
                // isShowing != true is true both when no dialog exists (null) and when the old one
                // was dismissed, so repeated Failure states never stack error dialogs.
                if (messageDialog?.isShowing != true) {
                    val ctx = requireContext()
                    messageDialog = FullscreenDialog(ctx, R.style.Teltarel_Fullscreen)

                    messageDialog?.setContentView(MessageDialogBinding.inflate(requireActivity()).apply {
                        title.text = source.errorTitle
                        message.text = error
                        okBtnInside.setTitle(source.okButtonTitle)
                        okBtnInside.setOnClickListener(CustomerTransferErrorClickListener(this@CustomerTransferOtpScreen, callback))
                        // Only the inside OK button is shown, and since the dialog can't be
                        // cancelled, that button is the only way to close it.
                        okBtnOutside.visibility = View.GONE
                    }.root)

                    messageDialog
                        ?.setCancelable(false)
                    messageDialog
                        ?.show()
                    messageDialog
                        ?.let {
                            // System bar styling is applied after show.
                            SystemBarStyles.applyTranslucentDarkBars(it)
                        }
                }
            }
        }
    }
}
