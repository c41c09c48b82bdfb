package fenbevik.otp

import fenbevik.domain.FenbeVikInteractor
import fenbevik.otp.flow.view.OtpEvent

public suspend fun FenbeVikOtpViewModel.repeatSmsCode() {
    postState(OtpEvent.Finished)
    // Uses the view model's otpData; the local below shadows it. Exceptions here are not caught.
    val response = with(interactor as FenbeVikInteractor) { sendRequest(otpData.paymentId, null) }
    val otpData = response.data
    if (otpData != null) {
        applyOtpData(otpData)
        postState(OtpEvent.Dismissed)
    } else {
        val errorMessage = "FenbeVikOtpViewModel repeatSmsCode response.data is NULL"
        sendAudit(errorMessage, auditMapper.map(response))
        requestResend()
    }

}
