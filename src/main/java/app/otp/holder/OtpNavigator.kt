package app.otp.holder

import android.content.Context
import app.config.StringResources
import app.otp.confirm.OnOtpBackPressedAction
import app.otp.confirm.OtpConfirmPresenter
import common.widgets.dialogs.popup.showInfoPopup

/** Back on the SMS code screen: asks whether to leave the PIN change, and leaves it if so. */
object OtpNavigator {
    fun navigate(context: Context, strings: StringResources, viewModel: OtpConfirmPresenter) {
        context.showInfoPopup(strings.pinChangeCancelMessage, strings.pinChangeCancelButton, OnOtpBackPressedAction(viewModel))
    }
}
