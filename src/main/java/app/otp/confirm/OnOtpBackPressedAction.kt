/*
 * Back-press callback that reports failure to the OTP confirmation presenter.
 */
package app.otp.confirm

class OnOtpBackPressedAction(private val viewModel: OtpConfirmPresenter) : Function0<Unit> {

    override fun invoke() {
        viewModel.failure()
    }
}
