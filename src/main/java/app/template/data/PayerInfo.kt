/*
 * Mirrors PayeeInfo for the paying side with fewer variants: a stored card id, an external card
 * with display attributes, a saved BankCard with an optional expiry, an account, or the field-less
 * Empty object.
 */
package app.template.data

import savedcards.model.BankCard

sealed class PayerInfo {
    data class Card(val payerCardId: String) : PayerInfo()
    data class ExternalCard(
        val payerCardNumber: String,
        val payerCardExpire: String?,
        val payerBrand: String?,
        val payerLogo: String?,
        val payerLogoRound: String?,
        val payerColor: String?,
        val payerPaySystem: String?,
        val payerPaySystemColor: String?,
        val payerColorMaskedPan: String?
    ) : PayerInfo()

    data class AliasCard(val card: BankCard, val payerCardExpire: String?) : PayerInfo()
    data class Account(val payerAccCode: String, val payerBranch: String?) : PayerInfo()
    object Empty : PayerInfo()
}
