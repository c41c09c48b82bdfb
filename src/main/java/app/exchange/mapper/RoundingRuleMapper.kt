/*
 * Translates the SDK's RoundingRule enum one to one into the app's ExchangeRoundingRule.
 */
package app.exchange.mapper

import app.exchange.payment.model.ExchangeRoundingRule
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.RoundingRule

class RoundingRuleMapper {
    fun mapRoundingRule(enum: RoundingRule): ExchangeRoundingRule {
        // This when has no else, so an added SDK constant stops the build until it is mapped here.
        return when (enum) {
            RoundingRule.DOWN -> ExchangeRoundingRule.DOWN
            RoundingRule.UP -> ExchangeRoundingRule.UP
        }
    }

}
