/*
 * One calculation setting option with its type, title and optional hint.
 */
package deposit.calc.nav.settings

data class CalculationSettingModel(
    val type: CalculationSettingType,
    val title: CharSequence,
    val hint: String?,
)
