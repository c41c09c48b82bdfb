package app.config

import java.math.BigDecimal

/**
 * Holder for application constants.
 */
object Constants {

    /**
     * Fixed application locale.
     */
    val Locale: java.util.Locale = java.util.Locale("ru", "RU")

    val unit: BigDecimal = BigDecimal.ONE
    val minorUnitStep = BigDecimal("0.01")
}
