package app.exchange.mapper

import app.exchange.payment.model.RoundingRule2
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.RoundingRule

class RoundingRuleMapper {
    fun mapRoundingRule(enum: RoundingRule): RoundingRule2 {
        // With no else branch, a new SDK constant fails to compile here until it is mapped.
        return when (enum) {
            RoundingRule.DOWN -> RoundingRule2.DOWN
            RoundingRule.UP -> RoundingRule2.UP
        }
    }

}
