/*
 * Shows the one-time-code step of a deposit replenishment and renders the presenter's
 * DepositViewState values as dialogs. onCreateView builds the OtpHolder and injects source and
 * model, which onViewCreated then uses to bind the holder, set the toolbar title and subscribe the
 * state and navigation observers. renderState maps each state: Loading opens a non-cancelable
 * progress dialog, Declined replaces it with a message sheet, and Initial, Error and Success only
 * close it. onDestroyView dismisses and nulls all dialog fields, so a recreated view starts with
 * none.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.otp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import javax.inject.Inject
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import app.config.stories.main.finance.details.otp.holder.createOtpHolder
import replenish.deposit.presenter.DepositViewState
import replenish.deposit.presenter.ReplenishDepositDeclinedCallback
import replenish.deposit.presenter.ReplenishDepositEventObserver
import app.deposit.replenish.ReplenishDepositInjector
import replenish.deposit.presenter.ReplenishDepositPresenter
import replenish.deposit.presenter.ReplenishDepositStateObserver
import app.config.stories.main.common.otp.OtpHolder
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import app.ui.util.ViewUtils
import app.config.progress.ProgressView2
import app.cards.mapping.SystemBarStyles
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R

class ReplenishDepositOtpScreen : BaseFragment() {

    @Inject
    internal lateinit var source: StringResources

    @Inject
    internal lateinit var model: ReplenishDepositPresenter

    /**
     * Assigned only in onCreateView and read by onResume, onViewCreated and renderState.
     */
    internal lateinit var holder: OtpHolder

    /**
     * progress and progressDialog are set and cleared together; messageDialog is internal so other
     * code in the module can reach it.
     */
    private var progress: ProgressView2? = null
    private var progressDialog: Dialog? = null
    internal var messageDialog: Dialog? = null

    override fun onResume() {
        super.onResume()
        // The window is adjusted only while the fragment is attached to an activity, then the code
        // field asks for input on every resume.
        activity?.let {
            ViewUtils.adjustWindow(it)
        }
        holder.otpInput.requestInput()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return parent?.context
                ?.let {
                    // The holder is created before injection, and injection runs before
                    // onViewCreated needs source and model.
                    holder = it.createOtpHolder()
                    ReplenishDepositInjector.inject(this@ReplenishDepositOtpScreen)
                    holder.containerView
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        holder.bind(activity, source, model)
        // The toolbar title comes from the presenter, so it is set only after injection and
        // binding.
        holder.toolBar.title = model.title

        // Observers are tied to the view lifecycle and stop after onDestroyView.
        model.viewState.observe(viewLifecycleOwner, ReplenishDepositStateObserver(this))
        model.navigator
                .details()
                .observe(viewLifecycleOwner, ReplenishDepositEventObserver(this))
    }

    override fun onDestroyView() {
        // Dismissing here stops dialogs from outliving the view.
        progress?.stop()
        progressDialog?.dismiss()
        messageDialog?.dismiss()

        progress = null
        progressDialog = null
        messageDialog = null
        super.onDestroyView()
    }

    internal fun dispatchState(state: DepositViewState) = renderState(state)

    private fun renderState(state: DepositViewState) {
        when (state) {
            DepositViewState.Loading -> {
                // Repeated Loading states keep the existing dialog instead of stacking another
                // one.
                if (progressDialog == null) {
                    // If the fragment has no context, Loading does nothing and progressDialog
                    // stays null, so the next Loading state tries again.
                    context?.let { ctx ->
                        progress = BottomSheetFactory.create(ctx,
                                source.depositProgressMessage)

                        progressDialog = FullscreenDialog(ctx, R.style.Teltarel_Fullscreen)
                                .also {
                                    it.setContentView(progress)
                                    it.setCancelable(false)
                                }
                        progressDialog
                                ?.show()
                        progressDialog
                                ?.let { dialog ->
                                    dialog.animateDialog()?.start()
                                }

                        progress?.start()
                    }
                }
            }

            DepositViewState.Declined -> {
                // The progress dialog is closed first, so the declined message is not shown behind
                // a spinner.
                progress?.stop()
                progressDialog?.dismiss()

                progress = null
                progressDialog = null

                // A null or dismissed message dialog gives true here, so a second Declined state
                // while the sheet is showing is ignored.
                if (messageDialog?.isShowing != true) {
                    val ctx = requireContext()
                    messageDialog = FullscreenDialog(ctx, R.style.Teltarel_Fullscreen)

                    val hostActivity = requireActivity()
                    // The sheet is added through the Anko ViewManager; the ViewGroup check chooses
                    // the one-argument addView, and otherwise null layout params are passed.
                    val manager: ViewManager = AnkoContextImpl(hostActivity, hostActivity, false)
                    MessageSheetView(hostActivity).also {
                        if (manager is ViewGroup) {
                            manager.addView(it)
                        } else {
                            manager.addView(it, null)
                        }
                        // The button callback receives this screen.
                        it.setOnButtonClick(ReplenishDepositDeclinedCallback(this))
                        it.style = 4
                        it.head = source.errorTitle
                        it.subHead = source.depositDeclinedMessage
                        it.innerBottomButtonTitle = source.okButtonTitle

                        // Content is set only after the sheet is fully configured, and the dialog
                        // is made non-cancelable so the sheet's button is the way to close it.
                        messageDialog
                                ?.setContentView(it)
                        messageDialog
                                ?.setCancelable(false)
                        messageDialog
                                ?.show()
                        messageDialog
                                ?.let { dialog ->
                                    SystemBarStyles.applyTranslucentDarkBars(dialog)
                                }
                    }
                }
            }

            // These states only close the progress dialog; an open message dialog and the typed
            // code are left as they are.
            DepositViewState.Initial,
            DepositViewState.Error,
            DepositViewState.Success -> {
                progress?.stop()
                progressDialog?.dismiss()

                progress = null
                progressDialog = null
            }

            else -> {
            }
        }
    }
}
