/*
 * Requests a new SMS code for the current payment. If data comes back, it applies that data and
 * posts Dismissed; otherwise it audits the response and requests a resend.
 */
package fenbevik.otp

import app.fenbevik.confirm.map
import fenbevik.data.FenbeVikGateway as FenbeVikInteractor
import fenbevik.otp.flow.view.OtpEvent

public suspend fun FenbeVikOtpPresenter.repeatSmsCode() {
    postState(OtpEvent.Finished)
    // otpData!! throws if no OTP data is set yet.
    val response = with(interactor as FenbeVikInteractor) { execute(otpData!!.paymentId, null) }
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
