package app.elnorix.domain.model

import java.math.BigDecimal

/** The code and text of a bank answer; an answer that came as an error carries the error's. */
data class Status(val code: String, val message: String?)

data class DigitalCardListResult(val status: Status, val cards: List<app.elnorix.domain.Card>)

data class AvailableOrderResult(val status: Status, val available: Boolean)

data class CancelIssueResult(val status: Status)

/** An issue's details: the card's picture and name, the name embossed on it, the phone, the tariff's link and the accounts it can be issued to. */
data class IssueInfoResult(
    val status: Status,
    val documentId: String?,
    val imageUrl: String?,
    val cardName: String?,
    val embossedName: String?,
    val phone: String?,
    val tariff: String?,
    val accounts: List<IssueAccount>,
)

data class IssueAccount(val id: String, val code: String, val currency: String, val balance: BigDecimal?, val name: String?)

/** The issued card, once the bank has issued it. */
data class IssueStatusResult(val status: Status, val card: CardInfo?)

/** An issued digital card: [cardId] is the bank's order id. */
data class CardInfo(val cardId: String, val number: String, val imageUrl: String?)
