package fenbevik.gateway

import app.nalog.list.model.OtpRequest
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.ExecutePaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.services.FenbeVikService

/** The execution of a payment by requisites (such as a tax) at the bank, confirmed by its SMS code. */
interface FenbeVikGateway {

    /** Has the bank send the SMS code for the payment [idOpMobile]. */
    suspend fun requestOtp(idOpMobile: String): OtpRequest

    /** Executes the payment [idOpMobile] with the [code] of [otp]; the bank's state of it. */
    suspend fun confirmOtp(idOpMobile: String, otp: OtpRequest, code: String): String?
}

class FenbeVikInteractorImpl(private val service: FenbeVikService) : FenbeVikGateway {

    override suspend fun requestOtp(idOpMobile: String): OtpRequest {
        val authorization = service.executePayment(idOpMobile, ExecutePaymentRequestDto(null, null, null)).data?.authorization
        return OtpRequest(
            authorization?.authorizationId,
            authorization?.method,
            authorization?.timeout ?: 0,
            authorization?.info?.firstOrNull { it.key == "phone" }?.value.orEmpty()
        )
    }

    override suspend fun confirmOtp(idOpMobile: String, otp: OtpRequest, code: String) =
        service.executePayment(idOpMobile, ExecutePaymentRequestDto(otp.method, otp.authorizationId, code)).data?.state
}
