/*
 * Deposit form content: titles, currency, features, option flags with their hints, accounts and a
 * conditions link, keyed by issueId and codes.
 */
package app.deposit.model

/**
 * Of the option flags only withdrawal is non-null; the other flags, every hint except
 * conditionLink, and capitalizationReadOnly may be null.
 */
data class PreconditionForm(
        val issueId: String,
        val code: List<String>,
        val title: String,
        val currency: String,
        val subTitle: String,
        val features: List<Feature>,
        val replenishment: Boolean?,
        val replenishmentHint: String?,
        val withdrawal: Boolean,
        val withdrawalHint: String?,
        val renewal: Boolean?,
        val renewalHint: String?,
        val preferentialClosing: Boolean?,
        val preferentialClosingHint: String?,
        val capitalization: Boolean?,
        val capitalizationReadOnly: Boolean?,
        val capitalizationHint: String?,
        val rateHint: String?,
        val termHint: String?,
        val revenueHint: String?,
        val account: List<Account>,
        val conditionLink: String
)
