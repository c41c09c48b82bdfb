package app.chargepay.repository

import app.chargepay.repository.model.ChargeExecutedModel
import app.chargepay.repository.model.ChargeExecutedResult
import app.chargepay.repository.model.ChargePaymentModel
import app.chargepay.repository.model.ChargePaymentResult

/** Paying a charge at the bank: create the payment, change it, then execute it with the SMS code. */
interface ChargeGateway {
    suspend fun execute(idempotenceKey: String, model: ChargePaymentModel): ChargePaymentResult
    suspend fun continueOperation(paymentId: String, model: ChargePaymentModel): ChargePaymentResult
    suspend fun execute(chargeId: String, model: ChargeExecutedModel?): ChargeExecutedResult
}
