package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.otp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import javax.inject.Inject
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import mobile.platform.android.app.features.main.product.info.view.binders.createOtpHolder
import replenish.deposit.presenter.DepositViewState
import mobile.platform.android.app.features.main.transfers.deposit.presenter.ReplenishDepositDeclinedCallback
import mobile.platform.android.app.features.main.transfers.deposit.presenter.ReplenishDepositEventObserver
import mobile.platform.android.app.features.main.transfers.deposit.presenter.ReplenishDepositInjector
import replenish.deposit.presenter.ReplenishDepositPresenter
import mobile.platform.android.app.features.main.transfers.deposit.presenter.ReplenishDepositStateObserver
import mobile.platform.android.app.features.main.transfers.otp.OtpHolder
import app.ui.util.ViewUtils
import app.config.progress.ProgressView2
import app.cards.mapping.SystemBarStyles
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R

/**
 * OTP step of a deposit replenishment. It shows progress while Loading and a message sheet when
 * the request is Declined.
 */
class ReplenishDepositOtpScreen : BaseFragment() {

    @Inject
    internal lateinit var source: ModuleMarker

    @Inject
    internal lateinit var model: ReplenishDepositPresenter

    private lateinit var holder: OtpHolder

    private var progress: ProgressView2? = null
    private var progressDialog: Dialog? = null
    private var messageDialog: Dialog? = null

    override fun onResume() {
        super.onResume()
        activity?.let {
            // The window is adjusted before the input takes focus.
            ViewUtils.adjustWindow(it)
        }
        // This needs holder from onCreateView. It is unassigned if the parent was null.
        ViewUtils.focusInput(holder.input)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return parent?.context
                ?.let {
                    holder = createOtpHolder(it)
                    // Injection runs before onViewCreated uses source and model.
                    ReplenishDepositInjector.inject(this@ReplenishDepositOtpScreen)
                    holder.root
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        holder.bind(activity, source, model)

        // Observers are bound to the view lifecycle, so no rendering happens after the view is
        // destroyed.
        model.viewState.observe(viewLifecycleOwner, ReplenishDepositStateObserver(this))
        model.sourceProvider
                .events()
                .observe(viewLifecycleOwner, ReplenishDepositEventObserver(this))
    }

    internal fun dispatchState(state: DepositViewState) = renderState(state)

    private fun renderState(state: DepositViewState) {
        when (state) {
            DepositViewState.Loading -> {
                // A null progressDialog means none is shown, so repeated Loading states add no
                // second dialog.
                if (progressDialog == null) {
                    // Without a context nothing is shown and progressDialog stays null, so the
                    // next Loading tries again.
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
                                    ViewUtils.fadeIn(dialog)?.start()
                                }

                        progress?.start()
                    }
                }
            }

            // The progress dialog is torn down before the message is built.
            DepositViewState.Declined -> {
                progress?.stop()
                progressDialog?.dismiss()

                progress = null
                progressDialog = null

                // A Declined state that arrives while a message dialog is visible is not shown
                // again.
                if (messageDialog?.isShowing != true) {
                    val ctx = requireContext()
                    messageDialog = FullscreenDialog(ctx, R.style.Teltarel_Fullscreen)

                    val hostActivity = requireActivity()
                    // The sheet view is attached through an Anko context on the host activity
                    // rather than through this fragment's layout.
                    val manager: ViewManager = AnkoContextImpl(hostActivity, hostActivity, false)
                    MessageSheetView(hostActivity).also {
                        if (manager is ViewGroup) {
                            manager.addView(it)
                        } else {
                            manager.addView(it, null)
                        }
                        it.setOnButtonClick(ReplenishDepositDeclinedCallback(this))
                        it.setStyle(4)
                        it.setHead(source.errorTitle)
                        it.setSubHead(source.depositDeclinedMessage)
                        it.setInnerBottomButtonTitle(source.okButtonTitle)

                        progressDialog
                                ?.setContentView(it)
                        progressDialog
                                ?.setCancelable(false)
                        progressDialog
                                ?.show()
                        progressDialog
                                ?.let { dialog ->
                                    SystemBarStyles.applyTranslucentDarkBars(dialog)
                                }
                    }
                }
            }

            // These states only remove progress. Unlike the customer transfer screen, the input is
            // not cleared and any message dialog is left as it is.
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
