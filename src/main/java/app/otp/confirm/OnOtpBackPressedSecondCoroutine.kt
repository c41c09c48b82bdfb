/*
 * Navigates away from the OTP screen by casting the presenter's router to its concrete
 * implementation and running OtpRouterEvent on its navigation context.
 */
package app.otp.confirm

import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpRouterImpl as OtpRouter
import app.otp.OtpRouterEvent
import ru.teltarel.mbdg.android.navigation.runNavigation

class OnOtpBackPressedSecondCoroutine(private val coroutine: OnOtpBackPressedCoroutine) {

    suspend fun run() {
        (this.coroutine.viewModel.router as OtpRouter).navigationContext.runNavigation(OtpRouterEvent)
    }
}
