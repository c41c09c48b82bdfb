package app.otp.confirm

import app.otp.OtpRouter
import app.otp.OtpRouterEvent
import app.util.ViewUtils

class OnOtpBackPressedSecondCoroutine(private val coroutine: OnOtpBackPressedCoroutine) {

    suspend fun run() {
        // The cast throws if the presenter holds a router other than OtpRouter.
        ViewUtils.navigate((this.coroutine.viewModel.router as OtpRouter).navigationContext, OtpRouterEvent)
    }
}
