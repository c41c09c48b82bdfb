/*
 * Represents the mutually exclusive ways a payment recipient can be identified, with each variant
 * holding only the fields that way needs: a stored card id, an external card number with display
 * attributes, a phone number, an account, a saved BankCard, client records keyed by account or
 * card, bank and tax details, or no recipient. The class is sealed, so the set of variants is
 * closed and a when over PayeeInfo can be exhaustive without an else branch.
 */
package app.template.data

import savedcards.model.BankCard

sealed class PayeeInfo {
    data class Card(val payeeCardId: String) : PayeeInfo()
    data class ExternalCard(
        val payeeCardNumber: String,
        val payeeCardExpire: String?,
        val payeeBrand: String?,
        val payeeLogo: String?,
        val payeeLogoRound: String?,
        val payeeColor: String?,
        val payeePaySystem: String?,
        val payeePaySystemColor: String?,
        val payeeColorMaskedPan: String?,
        val fullName: String?
    ) : PayeeInfo()
    data class PhoneClient(
        val fullName: String?,
        val payeeAccCode: String?,
        val payeeMobilePhone: String,
        val payeeBranch: String?
    ) : PayeeInfo()
    data class Account(val payeeAccCode: String, val payeeBranch: String?) : PayeeInfo()
    data class AliasCard(val card: BankCard) : PayeeInfo()
    data class AccountClient(
        val fullName: String?,
        val payeeAccCode: String?,
        val payeeAccNumber: String,
        val payeeBranch: String?
    ) : PayeeInfo()

    data class CardClient(
        val fullName: String?,
        val payeeAccCode: String?,
        val payeeCardCode: String,
        val payeeBranch: String?
    ) : PayeeInfo()
    /**
     * Only payeeBankBIC is required; every other field, including all the tax fields, may be null.
     */
    data class Details(
        val payeeBankBIC: String,
        val payerInn: String?,
        val payeeName: String?,
        val payeeAccNumber: String?,
        val uin: String?,
        val payeeINN: String?,
        val payeeKPP: String?,
        val taxDocDate: String?,
        val taxDocNumber: String?,
        val taxDocType: String?,
        val taxKbk: String?,
        val taxOktmo: String?,
        val taxPayerStatus: String?,
        val taxPaymentReason: String?,
        val taxPeriod: String?
    ) : PayeeInfo()
    /**
     * As an object, NoPayee is a single shared instance with no fields.
     */
    object NoPayee : PayeeInfo()
}
