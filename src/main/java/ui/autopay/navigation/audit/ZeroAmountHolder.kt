package ui.autopay.navigation.audit

import java.math.BigDecimal

/**
 * Контейнер нулевой суммы.
 */
object ZeroAmountHolder {
    /**
     * Equal to AmountConstants.ZERO, but a separate instance.
     */
    val ZERO = BigDecimal(0)
}
