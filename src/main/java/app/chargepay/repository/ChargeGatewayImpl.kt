/*
 * Fulfils ChargeGateway by handing each call to a ChargePaymentRepository: create, then update,
 * then execute.
 */
package app.chargepay.repository

import app.chargepay.repository.model.ChargeExecutedModel
import app.chargepay.repository.model.ChargeExecutedResult
import app.chargepay.repository.model.ChargePaymentModel
import app.chargepay.repository.model.ChargePaymentResult

class ChargeGatewayImpl(
    val repository: ChargePaymentRepository
) : ChargeGateway {

    /**
     * The cast requires the injected repository to be a ChargePaymentRepositoryImpl; any other
     * implementation throws ClassCastException here.
     */
    override suspend fun execute(chargeId: String, model: ChargeExecutedModel?): ChargeExecutedResult {
        return (repository as ChargePaymentRepositoryImpl).executePayment(chargeId, model)
    }

    /** Creates the payment; the key makes a repeated request create it once. */
    override suspend fun execute(idempotenceKey: String, model: ChargePaymentModel): ChargePaymentResult =
        repository.createPayment(idempotenceKey, model)

    /**
     * The payment id is passed to the repository's chargeId parameter.
     */
    override suspend fun continueOperation(paymentId: String, model: ChargePaymentModel): ChargePaymentResult =
        repository.updatePayment(paymentId, model)
}
