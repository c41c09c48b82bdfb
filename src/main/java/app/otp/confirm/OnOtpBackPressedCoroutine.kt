/*
 * Starts two concurrent child coroutines in the receiver scope, one cancelling the pending
 * operation and one navigating away, with no ordering between them.
 */
package app.otp.confirm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnOtpBackPressedCoroutine(val viewModel: OtpConfirmPresenter) {

    suspend fun CoroutineScope.run() {
        this.launch {
            OnOtpBackPressedLaunchCoroutine(this@OnOtpBackPressedCoroutine).run()
        }.start()
        this.launch {
            OnOtpBackPressedSecondCoroutine(this@OnOtpBackPressedCoroutine).run()
        }.start()
    }
}
