package app.otp.confirm

import app.config.core.ui.android.lifecycle.events.send
import app.otp.ComponentsAdapter
import app.otp.ShowProgress

internal suspend fun OtpConfirmPresenter.onOtpRepeatSms() {
    state.send(ShowProgress())
    val result = runSuspend {
        OtpRepeatSmsResponseCoroutine(OnOtpRepeatSmsCoroutine(this)).run()
    }
    // Only status "CRDS.01023" with a document counts as success; anything else goes to
    // notifyFailure.
    if (result.documentId != null && result.code == "CRDS.01023") {
        val idempotenceKey = result.documentId
        val data = result
        // The new idempotenceKey is stored as documentId, which changePin later sends.
        otpData = otpData.copy(documentId = idempotenceKey, data = data)
        messageHelper.start(data.phone, data.timeout)
        state.send(ComponentsAdapter())
    } else {
        notifyFailure()
    }
}

/** The presenter whose new code [OtpRepeatSmsResponseCoroutine] asks for. */
class OnOtpRepeatSmsCoroutine(val viewModel: OtpConfirmPresenter)
