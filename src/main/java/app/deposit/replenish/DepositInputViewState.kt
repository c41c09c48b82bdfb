/*
 * Pairs the amount validation result with an optional hint for the deposit amount input.
 */
package app.deposit.replenish

data class DepositInputViewState(
    val state: AmountValidation,
    val defaultHint: String?
)
