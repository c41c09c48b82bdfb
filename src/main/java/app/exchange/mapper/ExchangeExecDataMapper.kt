/*
 * Converts the client SDK exchange execution DTO into the app's ExchangeExecData model, copying
 * each field as it is except the authorization, which goes through the injected
 * AuthorizationMapper.
 */
package app.exchange.mapper

import app.exchange.payment.model.ExchangeExecData
import app.transfer.interactor.mapper.AuthorizationMapper
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ExchangeExecDataDto

class ExchangeExecDataMapper(private val mapper: AuthorizationMapper) {

    fun mapExecData(dto: ExchangeExecDataDto): ExchangeExecData {
        // A null authorize stays null, so mapAuthorization is never called with null; the other
        // nullable fields get no defaults.
        return ExchangeExecData(
                amountBuy = dto.amountBuy,
                amountSell = dto.amountSell,
                authorize = dto.authorize?.let { mapper.mapAuthorization(it) },
                paymentId = dto.paymentId,
                state = dto.state,
                updateDate = dto.updateDate,
                payeeAccCurrency = dto.payeeAccCurrency,
                payerAccCurrency = dto.payerAccCurrency
        )
    }

}
