/*
 * Shows OTP progress, checks the entered code via otpSubmitResponse, then runs processSuccess on
 * CRDX.00000, else handleCode.
 */
package app.otp.confirm

import app.config.core.ui.android.lifecycle.events.send
import app.otp.ShowOtpProgress

internal suspend fun OtpConfirmPresenter.onOtpSubmitInput() {
    state.send(ShowOtpProgress())
    val result = runSuspend {
        otpSubmitResponse()
    }
    when (result.code) {
        "CRDX.00000" -> processSuccess()
        else -> handleCode(result.code)
    }
}
