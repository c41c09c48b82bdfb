package app.banking.mobile.core.features.common.ui.view.utils

import app.userstories.common.ui.utils.extensions.convertToBigDecimal
import java.math.BigDecimal

/** Amount helpers of the deposit screen. */
object ViewUtils {

    /** Typed amount text as a number; zero when there is none. */
    fun parseAmount(text: String): BigDecimal = text.convertToBigDecimal()

    fun isEqualAmount(first: BigDecimal, second: BigDecimal) = first.compareTo(second) == 0

    /** Nothing keeps focus on the deposit screen's amount between its checks. */
    fun resetFocus() = Unit
}
