package app.analytics.model

import java.math.BigDecimal

/** Where a digital card's issue was started from, as the audit counts it. */
enum class DigitalCardSource(val code: BigDecimal) {
    UNDEFINED(BigDecimal.ZERO),
    TETRIS(BigDecimal.ONE),
    VITRINA(BigDecimal.valueOf(2)),
}
