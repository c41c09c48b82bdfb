/*
 * Callable action that makes the presenter post the ProgressShown event.
 */
package fenbevik.otp

import fenbevik.otp.flow.view.OtpEvent

public class SendEventAction(private val viewModel: FenbeVikOtpPresenter) : () -> Unit {

    override fun invoke() {
        viewModel.postState(OtpEvent.ProgressShown)
    }
}
