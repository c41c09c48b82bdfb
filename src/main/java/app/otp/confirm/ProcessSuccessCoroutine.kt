package app.otp.confirm

/**
 * Second step after the OTP check passes: the new PIN is applied here.
 */
internal suspend fun OtpConfirmPresenter.processSuccess() {
    runSuspend {
        processSuccessResponse()
    }
}
