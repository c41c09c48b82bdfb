/*
 * Builds MarginRatePairData by mapping each rate through RateWithRuleMapper in order; a null rates
 * list gives an empty list.
 */
package app.exchange.mapper

import app.exchange.payment.model.MarginRatePairData
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.MarginRatePairDto

class MarginRatePairMapper(private val mapper: RateWithRuleMapper) {

    fun mapMarginRatePair(dto: MarginRatePairDto): MarginRatePairData {
        return MarginRatePairData(
                rates = dto.rates.orEmpty().map {
                    mapper.mapRateWithRule(it)
                }
        )
    }

}
