package ui.autopay.navigation.audit

import java.math.BigDecimal

/**
 * Коды результата операции для аудита.
 */
object OperationStatusAmounts {
    /**
     * Result codes: ZERO for finish, ONE for close, TWO for abort.
     */
    val ZERO = BigDecimal(0)
    val ONE = BigDecimal(1)
    val TWO = BigDecimal(2)
}
