/*
 * Callable action that asks the presenter to request a resend.
 */
package fenbevik.otp

public class CloseViewAction(private val viewModel: FenbeVikOtpPresenter) : () -> Unit {

    override fun invoke() {
        viewModel.requestResend()
    }
}
