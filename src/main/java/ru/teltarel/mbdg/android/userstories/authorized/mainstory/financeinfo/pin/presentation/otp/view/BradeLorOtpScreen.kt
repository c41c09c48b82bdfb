/*
 * Shows a one-time-code confirmation screen for a card PIN change, built from a BradeLorOtpWrapper
 * passed in the fragment arguments. onCreateView creates the view holder, reads the arguments and
 * builds an OtpConfirmPresenter whose data source wraps a BradeLorRepositoryImpl over the card
 * service. onViewCreated then registers back-press handling, binds the holder and observes the
 * presenter's two LiveData streams for the view's lifetime. render turns each OtpState into
 * progress-panel text, visibility or a popup.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.otp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.di.AppComponent
import app.mobile.client.android.stories.authorized.common.otp.OtpHolder
import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl as BradeLorDataSourceImpl
import finance.pin.repository.data.ChangeCardPinData as BradeLorData
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.OtpState
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.ScreenState
import app.otp.model.BradeLorOtpWrapper
import app.otp.view.OtpBackPressHandler
import app.otp.view.OtpEventObserver
import app.otp.view.OtpRepeatSmsAction
import app.otp.view.OtpStateObserver
import app.otp.view.OtpViewModelProvider
import app.otp.confirm.OtpConfirmPresenter
import finance.pin.repository.continuation.BradeLorRepositoryImpl
import app.mobile.client.android.stories.authorized.main.productinfo.presentation.binders.createOtpHolder
import app.mobile.client.android.stories.shared.ui.extensions.view.hide
import common.widgets.dialogs.popup.showInfoPopup
import app.ui.util.getViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.dialogs.ProgressPanel

class BradeLorOtpScreen : BaseFragment() {

    /**
     * Assigned in onCreateView. Calling render or showMessage before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var holder: OtpHolder
    lateinit var viewModel: OtpConfirmPresenter

    lateinit var strings: StringResources

    /**
     * Error and Timeout both hide the content and show the error text, while Message keeps the
     * content visible. Dialog hides the panel before showing a popup whose button runs
     * OtpRepeatSmsAction. Any other state only hides the panel.
     */
    internal fun render(screen: OtpState) {
        when (screen.state) {
            ScreenState.Error -> {
                hide(holder.contentView)
                showMessage(strings.otpErrorText)
            }
            ScreenState.Timeout -> {
                hide(holder.contentView)
                showMessage(strings.otpErrorText)
            }
            ScreenState.Message -> {
                showMessage(strings.otpInfoText)
            }
            ScreenState.Dialog -> {
                holder.progressPanel.hide()
                requireContext().showInfoPopup(
                    message = strings.otpDialogMessage,
                    buttonText = strings.otpDialogButton,
                    onClick = OtpRepeatSmsAction(this)
                )
            }
            else -> {
                holder.progressPanel.hide()
            }
        }
    }

    /**
     * The text is set before show, so the panel never appears with stale text.
     */
    private fun showMessage(message: String) {
        holder.progressPanel.setText(message)
        holder.progressPanel.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ProgressPanel {
        // Created first because its progressPanel is the returned root view, and onViewCreated
        // binds this holder.
        holder = createOtpHolder(requireContext())
        // Throws IllegalStateException unless the arguments were built with create.
        val otpData = fromFragment(this)

        val appComponent = get<AppComponent>()
        strings = appComponent.strings
        // The presenter gets the same strings used by render, plus the card-service data source
        // and the argument data.
        viewModel = getViewModel(
            OtpViewModelProvider(
                strings,
                BradeLorDataSourceImpl(BradeLorRepositoryImpl(appComponent.services.cardService)),
                otpData,
            )
        )
        viewModel.attach(this)
        return holder.progressPanel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            onBackPressed = OtpBackPressHandler(this))

        holder.bind(requireActivity(), strings, viewModel)

        // Both observers stop when the view is destroyed, so they never touch a destroyed holder.
        viewModel.messageHelper.liveData().observe(viewLifecycleOwner, OtpStateObserver(this))
        viewModel.state.observe(viewLifecycleOwner, OtpEventObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ScreenArgs {
        private const val OTP_DATA_BUNDLE_KEY = ".OTP_DATA_BUNDLE_KEY"

        fun create(
            idempotenceKey: String,
            cardId: String,
            documentId: String,
            pin: String,
            otpData: BradeLorData
        ): Bundle {
            // Packs the five values into one wrapper under a single key. bundleOf throws
            // IllegalArgumentException if the wrapper is not a type a Bundle can hold.
            return bundleOf(OTP_DATA_BUNDLE_KEY to BradeLorOtpWrapper(
                idempotenceKey,
                cardId,
                documentId,
                pin,
                otpData
            ))
        }

        /**
         * @throws IllegalStateException if no data provided.
         */
        fun fromFragment(screen: Fragment): BradeLorOtpWrapper {
            // A missing key or null value hits error(). A value of another type throws
            // ClassCastException instead.
            return screen.arguments?.get(OTP_DATA_BUNDLE_KEY) as BradeLorOtpWrapper?
                ?: error("Required argument $OTP_DATA_BUNDLE_KEY not found.")
        }
    }
}
