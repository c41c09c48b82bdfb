package ui.autopay.navigation.audit

import java.math.BigDecimal

/**
 * Общие суммы для аудита автоплатежей.
 */
object AmountConstants {
    /**
     * Scale is 0. equals also compares scale, so 0.0 is not equal to ZERO.
     */
    val ZERO = BigDecimal(0)
    val ONE = BigDecimal(1)
}
