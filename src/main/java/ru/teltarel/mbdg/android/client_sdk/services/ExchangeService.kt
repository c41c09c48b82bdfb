package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientExchangePayDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ClientExchangePayResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ExchangeExecResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.MarginRatePairResultErrorDto

/**
 * Currency exchange between the client's own accounts: the bank's rates for a pair of accounts,
 * then the exchange payment, created (by the caller's key, sent as the idempotence key), changed
 * and executed as the account payments are.
 */
class ExchangeService(@JvmField val manager: ApiManager) {

    suspend fun getRates(payerAccCode: String, payeeAccCode: String, amount: String, currency: String): MarginRatePairResultErrorDto =
        await(ApiRequest("$PATH/$RATES_PATH", HttpMethod.GET, 0, object : TypeToken<MarginRatePairResultErrorDto>() {}.type,
            query = mapOf("payerAccCode" to payerAccCode, "payeeAccCode" to payeeAccCode, "amount" to amount, "currency" to currency)), null)

    suspend fun createPayment(requestId: String, dto: ClientExchangePayDataDto): ClientExchangePayResultErrorDto =
        await(ApiRequest("$PATH/$PAYMENT_PATH", HttpMethod.POST, 0, object : TypeToken<ClientExchangePayResultErrorDto>() {}.type,
            mapOf(AccountPayService.HEADER_IDEMPOTENCE_KEY to requestId)), dto)

    suspend fun updatePayment(paymentId: String, dto: ClientExchangePayDataDto): ClientExchangePayResultErrorDto =
        await(ApiRequest("$PATH/$PAYMENT_PATH/$paymentId", HttpMethod.PUT, 0, object : TypeToken<ClientExchangePayResultErrorDto>() {}.type), dto)

    suspend fun executePayment(paymentId: String, dto: ClientAccountExecRequestDto): ExchangeExecResultErrorDto =
        await(ApiRequest("$PATH/$PAYMENT_PATH/$paymentId/executed", HttpMethod.PATCH, 0, object : TypeToken<ExchangeExecResultErrorDto>() {}.type), dto)

    private suspend inline fun <reified T> await(request: ApiRequest, body: Any?): T {
        val json = body?.let { manager.converter.convert(it) }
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
        const val PATH = "exchangepay"
        const val RATES_PATH = "rates"
        const val PAYMENT_PATH = "payment"
    }
}
