/*
 * Runs each repository call the same way: map the domain model to a body, call
 * ChargePaymentService, then map its response back. The payment mapper serves create and update,
 * and the executed mapper serves execute. Mapper exceptions for malformed responses reach the
 * caller unchanged.
 */
package app.chargepay.repository

import app.chargepay.mapper.ChargeExecutedMapper
import app.chargepay.mapper.ChargePaymentMapper
import app.chargepay.repository.model.ChargeExecutedModel
import app.chargepay.repository.model.ChargeExecutedResult
import app.chargepay.repository.model.ChargePaymentModel
import app.chargepay.repository.model.ChargePaymentResult
import ru.teltarel.mbdg.android.client_sdk.services.ChargePaymentService

class ChargePaymentRepositoryImpl(
    private val service: ChargePaymentService,
    private val paymentMapper: ChargePaymentMapper,
    private val executedMapper: ChargeExecutedMapper
) : ChargePaymentRepository {

    override suspend fun createPayment(chargeId: String, model: ChargePaymentModel): ChargePaymentResult {
        val dto = paymentMapper.toBody(model)
        return paymentMapper.toResult(service.createPayment(chargeId, dto))
    }

    override suspend fun updatePayment(chargeId: String, model: ChargePaymentModel): ChargePaymentResult {
        val dto = paymentMapper.toBody(model)
        // Differs from createPayment only in the service method that is called.
        return paymentMapper.toResult(service.updatePayment(chargeId, dto))

    }

    override suspend fun executePayment(chargeId: String, model: ChargeExecutedModel?): ChargeExecutedResult {
        // When the model is null, dto is null and executePayment sends no body; otherwise the body
        // carries only the auth code.
        val dto = model?.let { executedMapper.toBody(it) }
        return executedMapper.toResult(service.executePayment(chargeId, dto))
    }
}
