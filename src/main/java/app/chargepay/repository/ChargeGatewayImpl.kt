package app.chargepay.repository

import app.chargepay.repository.model.ChargeExecutedModel
import app.chargepay.repository.model.ChargeExecutedResult

class ChargeGatewayImpl(
    private val repository: ChargePaymentRepository
) : ChargeGateway {

    suspend fun execute(chargeId: String, model: ChargeExecutedModel): ChargeExecutedResult {
        // Throws ClassCastException unless the injected repository is a
        // ChargePaymentRepositoryImpl.
        return (repository as ChargePaymentRepositoryImpl).executePayment(chargeId, model)
    }
}
