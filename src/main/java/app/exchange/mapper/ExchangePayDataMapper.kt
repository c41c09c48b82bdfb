/*
 * Converts exchange payment data both ways between the client SDK DTO and
 * ClientExchangePayDataModel, matching fields by name. toModel replaces a missing amountBuy,
 * amountSell, commissAmount or currencyRate with BigDecimal.ZERO and copies every other field
 * unchanged; toDto copies all fields back without change. A round trip therefore loses the
 * difference between absent and zero: an amountSell of null becomes 0 in the model and stays 0 in
 * the rebuilt DTO.
 */
package app.exchange.mapper

import app.exchange.payment.model.ClientExchangePayDataModel
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.ClientExchangePayDataDto

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class ExchangePayDataMapper {

    /**
     * Only the four amount and rate fields get a default; currencies, account data, branches,
     * dates, state and the idempotence key keep whatever null the DTO carries.
     */
    fun toModel(dto: ClientExchangePayDataDto): ClientExchangePayDataModel {
        return ClientExchangePayDataModel(
                amountBuy = dto.amountBuy ?: BigDecimal.ZERO,
                amountSell = dto.amountSell ?: BigDecimal.ZERO,
                commissAmount = dto.commissAmount ?: BigDecimal.ZERO,
                commissCurrency = dto.commissCurrency,
                createDate = dto.createDate,
                currencyRate = dto.currencyRate ?: BigDecimal.ZERO,
                currencyRateUID = dto.currencyRateUID,
                idempotenceKey = dto.idempotenceKey,
                payeeAccCode = dto.payeeAccCode,
                payeeAccCurrency = dto.payeeAccCurrency,
                payeeAccName = dto.payeeAccName,
                payeeBranch = dto.payeeBranch,
                payerAccCode = dto.payerAccCode,
                payerAccCurrency = dto.payerAccCurrency,
                payerAccName = dto.payerAccName,
                payerBranch = dto.payerBranch,
                state = dto.state,
                updateDate = dto.updateDate
        )
    }

    /**
     * The model's values go out as they are, so zeros filled in by toModel appear here as real
     * zeros rather than nulls.
     */
    fun toDto(body: ClientExchangePayDataModel): ClientExchangePayDataDto {
        return ClientExchangePayDataDto(
                amountBuy = body.amountBuy,
                amountSell = body.amountSell,
                commissAmount = body.commissAmount,
                commissCurrency = body.commissCurrency,
                createDate = body.createDate,
                currencyRate = body.currencyRate,
                currencyRateUID = body.currencyRateUID,
                idempotenceKey = body.idempotenceKey,
                payeeAccCode = body.payeeAccCode,
                payeeAccCurrency = body.payeeAccCurrency,
                payeeAccName = body.payeeAccName,
                payeeBranch = body.payeeBranch,
                payerAccCode = body.payerAccCode,
                payerAccCurrency = body.payerAccCurrency,
                payerAccName = body.payerAccName,
                payerBranch = body.payerBranch,
                state = body.state,
                updateDate = body.updateDate
        )
    }

}
