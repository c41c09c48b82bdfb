/*
 * Shows the one-time-code screen for a vendor payment and turns the view model's state stream into
 * dialogs. onCreateView builds the holder and calls VendorPaymentOtpSetup.setup, and onViewCreated
 * then binds the holder to source and model. onViewCreated also builds a single fullscreen
 * progress dialog, whose content is swapped between a plain progress view and a cancelable
 * preloader, and starts observing the state and the countdown details. handleState maps each
 * OtpState to showing or hiding that dialog, a blocked message sheet, or an error screen with
 * retry and close buttons. onDestroyView dismisses every dialog that is still open.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog as FullscreenDialog2
import app.config.progress.ProgressView2
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView
import app.bottomsheet.BottomSheetFactory
import mobile.banking.platform.app.features.authorized.documents.example.ui.holders.createModalSearchCancelablePreloaderView
import app.mobile.core.client.stories.authorized.transfers.otp.createOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.common.ui.dialogs.failed.createFailedHolder
import app.mobile.core.client.stories.authorized.transfers.otp.OtpHolder
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payment.otp.ActionClickListener
import app.payment.otp.CancelScreenAction
import app.payment.otp.CloseScreenAction
import app.payment.otp.DismissDialogAction
import app.payment.otp.DismissListener
import app.payment.otp.OtpState
import app.payment.otp.ScreenDismissRunnable
import app.payment.otp.ScreenModelObserver
import app.payment.otp.ScreenStateObserver
import app.payment.otp.ScreenTapAction
import app.payment.otp.VendorPaymentOtpSetup
import app.payment.otp.VendorPaymentOtpViewModel
import app.payment.otp.ViewModelDismissRunnable
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog as animateShow
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.config.stories.shared.ui.view.utils.hideSoftKeyboard as releaseInput
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.android.utils.applyDarkBars
import app.config.extensions.applyTranslucentDarkBars
import ru.teltarel.mbdg.android.extensions.appendSpan as append
import org.jetbrains.anko.AnkoContext
import ru.teltarel.android.beta.R

class VendorPaymentOtpScreen : BaseFragment() {

    /**
     * Not assigned in this class, so model and source must be set before onViewCreated reads them.
     * Reading a lateinit before that throws UninitializedPropertyAccessException.
     */
    lateinit var model: VendorPaymentOtpViewModel
    /**
     * Every text lookup casts source to StringResources, so it must also implement that interface.
     */
    lateinit var source: ModuleMarker

    internal lateinit var holder: OtpHolder
    /**
     * LoadingState and CancelledState share this dialog. Each swaps the content view before
     * showing it, so only one of the two progress views is visible at a time.
     */
    private lateinit var progressDialog: Dialog
    internal lateinit var progressView: ProgressView2
    internal lateinit var cancelableProgressView: CancelableProgressView
    internal var errorDialog: Dialog? = null
    /**
     * In BlockedState this and infoDialog point to the same dialog.
     */
    private var resultDialog: Dialog? = null
    internal var infoDialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.bind(requireActivity(), source = source, model = model)
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen)

        progressView = BottomSheetFactory.createProgressView(requireContext(), content = (source as StringResources).progressTitle)
            .apply {
                setLogoStyle(3)
                setTitleStyle(R.style.Rbmk_Caption1)
            }

        // Back presses cannot close it. The listener also fires on each dismiss made by
        // handleState.
        progressDialog.setCancelable(false)
        progressDialog.setContentView(progressView)
        progressDialog.setOnDismissListener(DismissListener(screen = this))

        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context)
        cancelableProgressView.setTitle((source as StringResources).cancelableProgressTitle)
        cancelableProgressView.setDescription((source as StringResources).cancelableProgressDescription)
        cancelableProgressView.setButtonText((source as StringResources).cancelButtonTitle)
        // The tap runs ScreenTapAction with the preloader view as its argument.
        cancelableProgressView.setOnButtonClick { ScreenTapAction(screen = this).invoke(cancelableProgressView) }

        // Observing through viewLifecycleOwner stops delivery once the view is destroyed, so
        // handleState never touches views that are gone.
        model.state().observe(viewLifecycleOwner, ScreenStateObserver(this))
        model.countdownTimer().details().observe(viewLifecycleOwner, ScreenModelObserver(this))
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container the fragment has no view, and onViewCreated is then not called.
        val context = container?.context ?: return null
        holder = createOtpScreen(context)
        // Runs with this fragment before holder.view is returned.
        VendorPaymentOtpSetup.setup(this)

        return holder.view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard stays hidden even when the user returns to this
        // screen.
        activity?.hideKeyboard()
        holder.input.releaseInput()
    }

    override fun onDestroyView() {
        errorDialog?.dismiss()
        infoDialog?.dismiss()
        resultDialog?.dismiss()
        // progressDialog is assigned only in onViewCreated, which is skipped when onCreateView
        // returned null. The check avoids reading an unset lateinit.
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    fun handleState(state: OtpState) {
        when (state) {
            OtpState.IdleState -> dismissProgressDialog()
            // Dismissing first means isShowing is normally false afterwards. The dialog then
            // reopens with the cancelable preloader as its content.
            OtpState.LoadingState -> {
                dismissProgressDialog()
                if (!progressDialog.isShowing) {
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    progressDialog.animateShow()?.start()
                    // post queues the runnable on the view's UI thread, so it runs after show has
                    // been called.
                    cancelableProgressView.post(ScreenDismissRunnable(this))
                }
            }
            // Unlike LoadingState, nothing is dismissed first. If the dialog is already showing,
            // it is left as it is and its content is not swapped.
            OtpState.CancelledState -> {
                if (!progressDialog.isShowing) {
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    progressDialog.animateShow()?.start()
                    progressView.post(ViewModelDismissRunnable(this))
                }
            }
            OtpState.SuccessState -> dismissProgressDialog()
            OtpState.BlockedState -> {
                dismissProgressDialog()

                // A new sheet is built only when there is no result dialog or the last one is
                // hidden, so repeated BlockedState updates do not stack dialogs.
                if (resultDialog == null || !resultDialog!!.isShowing) {
                    resultDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    // The sheet below is shown in the dialog created here
                    infoDialog = resultDialog
                    val ctx = requireActivity()
                    val view = MessageSheetView(ctx)

                    // Attach the sheet view to its view manager
                    val manager: ViewManager = AnkoContext.create(ctx, false)
                    // The view is added through whichever addView form matches the manager's type.
                    if (manager is ViewGroup) {
                        manager.addView(view)
                    } else {
                        manager.addView(view, null)
                    }

                    view.setOnButtonClick(DismissDialogAction(this))
                    view.style = 4
                    view.head = (source as StringResources).blockedTitle
                    view.subHead = (source as StringResources).blockedSubtitle
                    view.innerBottomButtonTitle = (source as StringResources).cancelButtonTitle

                    infoDialog?.setContentView(view)
                    // Not cancelable, so it closes only through the sheet button's
                    // DismissDialogAction or onDestroyView.
                    infoDialog?.setCancelable(false)
                    infoDialog?.show()

                    // Applied after show, once the dialog has a window.
                    infoDialog?.applyTranslucentDarkBars()
                }
            }
            OtpState.FatalState -> {
                dismissProgressDialog()
                // The previous error dialog is closed before a new one is assigned, so at most one
                // is tracked and visible.
                errorDialog?.dismiss()

                val context = holder.view.context
                // This local holder shadows the field. It is null when the context is null, and
                // every later holder step is then skipped.
                val holder = context?.let { createFailedHolder(it) }
                holder?.title?.setText((source as StringResources).errorTitle)
                holder?.message?.setText("При загрузке данных произошла ошибка. Пожалуйста, попробуйте нажать на кнопку ниже.")
                holder?.note?.run {
                    val text = SpannableStringBuilder()
                    text.appendLine("Если проблема не решается, пожалуйста,")
                    // Uses the appendSpan extension, so only this second line is underlined.
                    text.append("свяжитесь с нашей технической поддержкой", UnderlineSpan())
                    setText(text)
                }

                errorDialog = FullscreenDialog2(context, R.style.Teltarel_Fullscreen)

                // Inside run, this is the button, so the screen is referenced with a label for the
                // actions.
                holder?.retryButton?.run {
                    setColorAttr(context, R.attr.uiColorAccent)
                    setIconDrawable(DrawableUtils.loadDrawable(context, R.drawable.ic_repeat_operation_24))
                    // The retry button runs CloseScreenAction, and the close button below runs
                    // CancelScreenAction.
                    setOnClickListener(ActionClickListener(CloseScreenAction(screen = this@VendorPaymentOtpScreen)))
                }
                holder?.closeButton?.run {
                    setOnClickListener(ActionClickListener(CancelScreenAction(screen = this@VendorPaymentOtpScreen)))
                }

                // Content is set only if the failed holder was created.
                holder?.root?.let { errorDialog?.setContentView(it) }
                errorDialog?.setCancelable(false)
                errorDialog?.show()

                errorDialog?.applyDarkBars()
            }
        }
    }
}
