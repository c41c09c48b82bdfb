/*
 * Builds the charge-payment gateway by wrapping a ChargePaymentRepositoryImpl in
 * ChargeGatewayImpl. The repository is made from the SDK service, the payment mapper and the
 * executed-charge mapper. chargeInteractor returns the ChargeGateway type and creates new
 * repository and gateway objects on every call.
 */
package app.client.di

import app.chargepay.mapper.ChargeExecutedMapper
import app.chargepay.mapper.ChargePaymentMapper
import app.chargepay.repository.ChargeGateway
import app.chargepay.repository.ChargeGatewayImpl
import app.chargepay.repository.ChargePaymentRepositoryImpl
import app.payment.charge.model.PaymentsMapper
import ru.teltarel.mbdg.android.client_sdk.services.ChargePaymentService

class ChargePayComponent(
        private val chargePaymentService: ChargePaymentService,
        private val chargePaymentMapper: ChargePaymentMapper,
        private val chargeExecutedMapper: ChargeExecutedMapper,
        val mapper: PaymentsMapper
) : ChargePayContract {

    fun chargeInteractor(): ChargeGateway {
        return ChargeGatewayImpl(
                        ChargePaymentRepositoryImpl(
                                chargePaymentService,
                                chargePaymentMapper,
                                chargeExecutedMapper
                        )
        )
    }
}
