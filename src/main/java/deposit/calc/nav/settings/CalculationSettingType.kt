/*
 * Kinds of calculation setting that a CalculationSettingModel can hold.
 */
package deposit.calc.nav.settings

enum class CalculationSettingType {
    WITHDRAWAL, REPLENISHMENT, CAPITALIZATION;
}
