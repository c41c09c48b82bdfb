package app.config.userstories.authorized.productstory.digitalcards.domain.model

import java.math.BigDecimal

/** A digital card's order: the card type [id], the accounts it can be issued to and the name to emboss ([comment]). */
class OrderDetails(val id: String, val accounts: List<AccountItem>, var comment: String, val details: CardDetails)

/** What the order screen shows of the card: its picture and name, the name on it, the owner's phone and the tariff's link. */
data class CardDetails(
    val imageUrl: String?,
    val title: String,
    val cardNumber: String,
    val hasOwner: Boolean,
    val ownerName: String?,
    val tariffUrl: String?,
)

/** An account the card can be issued to: [number] is its code, [balance] its name as the bank shows it. */
data class AccountItem(val id: String, val number: String, val currency: String, val amount: BigDecimal?, val balance: String)
