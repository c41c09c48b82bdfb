package app.shared.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Helpers of the confirmation screens. */
object CommonUtils {

    /** The amount with [scale] decimals, as the confirmation shows it. */
    fun formatAmount(amount: BigDecimal, scale: Int): String =
        app.ui.util.formatAmount(amount.setScale(scale, RoundingMode.HALF_UP))

    /** Holds the calling thread for [millis] ms, as a short pause before a screen closes. */
    fun delayFor(millis: Long) = Thread.sleep(millis)
}
