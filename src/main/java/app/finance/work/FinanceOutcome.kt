/*
 * A sealed marker type that FinanceErrorResult implements, keeping outcomes a closed set.
 */
package app.finance.work

sealed interface FinanceOutcome
