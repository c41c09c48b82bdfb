package app.bank.mobile.android.presentation.feature.product.loan.model

/**
 * The purpose of an account a loan's direct debit takes from, as the bank names it: the primary
 * account, the others it may also take from, and the one a foreign currency is converted through.
 */
enum class BalanceType {
    PRIMARY,
    SECONDARY,
    CONVERSION
}
