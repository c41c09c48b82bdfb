/*
 * Runs processSuccessResponse after a passed code check; CRDX.00000 navigates via
 * OtpSuccessObserver, and any other code goes to handleCode.
 */
package app.otp.confirm

import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpRouterImpl
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpSuccessObserver
import common.feature.core.navigation.runWithNavController

internal suspend fun OtpConfirmPresenter.processSuccess() {
    // On success, casting router to OtpRouterImpl throws for any other router type.
    when (val code = runSuspend {
        processSuccessResponse()
    }.code) {
        "CRDX.00000" -> (router as OtpRouterImpl).let { it.actions.runWithNavController(OtpSuccessObserver(it)) }
        else -> handleCode(code)
    }
}
