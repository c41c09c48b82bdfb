/*
 * Pairs an issue id with the currencies listed for it.
 */
package app.deposit.model3

data class DepositFormSearch(
    val issueId: String,
    val currencies: List<Currency>
)
