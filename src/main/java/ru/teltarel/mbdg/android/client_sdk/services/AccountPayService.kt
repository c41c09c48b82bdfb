package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.AnotherClientPayDataChangeDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountPayResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.clientinfo.AnotherClientInfoDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditedParamsRequestDto

/**
 * Transfers between the client's own accounts and to another client of the bank (found by phone,
 * card or account number): create (by the caller's request id, sent as the
 * idempotence key), change, then execute the payment; a payment can also start from a template.
 */
class AccountPayService(@JvmField val manager: ApiManager) {

    suspend fun createPayment(requestId: String, dto: AnotherClientPayDataChangeDto): ClientAccountPayResultErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH", HttpMethod.POST, 0, object : TypeToken<ClientAccountPayResultErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to requestId)), dto)

    suspend fun updatePayment(paymentId: String, dto: AnotherClientPayDataChangeDto): ClientAccountPayResultErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH/$paymentId", HttpMethod.PUT, 0, object : TypeToken<ClientAccountPayResultErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0")), dto)

    suspend fun updatePaymentByTemplate(paymentId: String, dto: AnotherClientPayDataChangeDto): ClientAccountPayResultErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH/partialUpdate/$paymentId", HttpMethod.PATCH, 0, object : TypeToken<ClientAccountPayResultErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0")), dto)

    suspend fun createPaymentByTemplate(requestId: String, templateId: String, dto: TemplateEditedParamsRequestDto?): ClientAccountPayResultErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH/byTemplate/$templateId", HttpMethod.POST, 0, object : TypeToken<ClientAccountPayResultErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to requestId)), dto ?: "")

    suspend fun executePayment(paymentId: String, dto: ClientAccountExecRequestDto): ClientAccountExecResultErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH/$paymentId/$EXECUTED_PATH", HttpMethod.PATCH, 0, object : TypeToken<ClientAccountExecResultErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0")), dto)

    /** The bank's client with the phone [phone], the card [card] or the account [account] (one of them is given). */
    suspend fun clientInfo(phone: String? = null, card: String? = null, account: String? = null): AnotherClientInfoDataResultDto =
        awaitString(ApiRequest("$PATH/$CLIENT_PATH", HttpMethod.GET, 0, object : TypeToken<AnotherClientInfoDataResultDto>() {}.type,
            mapOf("x-version" to "5.1.0"), mapOf("phone" to phone, "card" to card, "account" to account).filterValues { it != null }), "")

    private suspend inline fun <reified T> awaitString(request: ApiRequest, body: Any): T {
        val json = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, json) { result: T? ->
                if (result == null) {
                    continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${T::class.java}"))
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    companion object {
        const val PATH = "accountpay"
        const val PAYMENT_PATH = "payment"
        const val EXECUTED_PATH = "executed"
        const val CLIENT_PATH = "client"
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
