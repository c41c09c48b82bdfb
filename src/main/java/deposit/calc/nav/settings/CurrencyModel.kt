/*
 * Calculation data for one currency: labels, the min and max bounds, term ranges and the setting
 * options it offers.
 */
package deposit.calc.nav.settings

import app.deposit.model3.TermRangeForm
import java.math.BigDecimal

data class CurrencyModel(
    val code: String,
    val currency: String,
    val header: String,
    val description: String,
    val hint: CharSequence,
    val min: BigDecimal,
    val max: BigDecimal,
    val ranges: List<TermRangeForm>,
    val settings: List<CalculationSettingModel>,
)
