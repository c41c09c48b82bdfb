package app.dto.switchmap

import app.config.StringResources
import app.dto.switchmap.model.LimitItem
import ru.teltarel.mbdg.android.client_sdk.dto.LimitType

/**
 * Checks a sum against the limits: the first limit whose available amount is below the sum gives
 * its message (one-time, daily or monthly); an unreadable or missing sum passes.
 */
class LimitValidatorImpl(private val source: StringResources) : LimitValidator {
    override fun validate(limits: List<LimitItem>, sum: String?, operation: String?): String? {
        val amount = sum?.replace(" ", "")?.replace(',', '.')?.toBigDecimalOrNull() ?: return null
        val broken = limits.firstOrNull { it.availableLimitAmount != null && amount > it.availableLimitAmount } ?: return null
        return when (broken.limitType) {
            LimitType.DAILY -> source.dailyLimitError
            LimitType.MONTHLY -> source.monthlyLimitError
            else -> source.limitExceededMessage
        }
    }
}
