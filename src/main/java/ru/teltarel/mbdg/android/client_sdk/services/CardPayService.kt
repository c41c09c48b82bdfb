package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecDataErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardPayDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.PayDataChangeDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.PayDataErrorDto

/**
 * Payments from a card: create (by the caller's request id, sent as the idempotence key), change,
 * then execute the payment.
 */
class CardPayService(@JvmField val manager: ApiManager) {

    suspend fun createPayment(requestId: String, dto: CardPayDataDto): PayDataErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH", HttpMethod.POST, 0, object : TypeToken<PayDataErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to requestId)), dto)

    suspend fun updatePayment(paymentId: String, dto: PayDataChangeDto): PayDataErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH/$paymentId", HttpMethod.PUT, 0, object : TypeToken<PayDataErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0")), dto)

    suspend fun executePayment(paymentId: String, dto: CardExecRequestDto): CardExecDataErrorDto =
        awaitString(ApiRequest("$PATH/$PAYMENT_PATH/$paymentId/$EXECUTED_PATH", HttpMethod.PATCH, 0, object : TypeToken<CardExecDataErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0")), dto)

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
        const val PATH = "cardpay"
        const val PAYMENT_PATH = "payment"
        const val EXECUTED_PATH = "executed"
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
