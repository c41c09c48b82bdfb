/*
 * Declares the three calls to the payment service, each returning a mapped domain result.
 */
package app.chargepay.repository

import app.chargepay.repository.model.ChargeExecutedModel
import app.chargepay.repository.model.ChargeExecutedResult
import app.chargepay.repository.model.ChargePaymentModel
import app.chargepay.repository.model.ChargePaymentResult

/** The bank's charge payments (ChargePaymentService). */
interface ChargePaymentRepository {
    /**
     * ChargeGatewayImpl passes an idempotence key in as chargeId.
     */
    suspend fun createPayment(chargeId: String, model: ChargePaymentModel): ChargePaymentResult
    /**
     * ChargeGatewayImpl passes a payment id in as chargeId.
     */
    suspend fun updatePayment(chargeId: String, model: ChargePaymentModel): ChargePaymentResult
    /**
     * A null model means the call sends no body.
     */
    suspend fun executePayment(chargeId: String, model: ChargeExecutedModel?): ChargeExecutedResult
}
