package app.otp.confirm

import app.config.core.ui.android.lifecycle.events.send
import app.otp.ComponentsAdapter
import app.otp.ShowProgress

internal suspend fun OtpConfirmPresenter.onOtpRepeatSms() {
    state.send(ShowProgress())
    val result = request {
        onOtpRepeatSmsResponse()
    }
    // Only status "CRDS.01023" with a non-null payload counts as success; anything else goes to
    // notifyFailure.
    if (result.payload != null && result.status.code == "CRDS.01023") {
        val idempotenceKey = result.payload.idempotenceKey
        val data = result.payload.data ?: throw IllegalStateException("Otp data can not be null!")
        // The new idempotenceKey is stored as documentId, which changePin later sends.
        otpData = otpData.copy(documentId = idempotenceKey, data = data)
        messageHelper().start(data.phone, data.timeout)
        state.send(ComponentsAdapter())
    } else {
        notifyFailure()
    }
}
