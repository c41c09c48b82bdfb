package app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain

import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardHeader
import app.config.StringResources
import app.data.filter.CardRepository
import app.mobile.client.core.modules.products.cards.details.status.model.entity.CardLines
import app.mobile.client.core.modules.products.cards.details.status.model.entity.CardStatus
import app.mobile.client.core.modules.products.cards.info.ListItem
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.CardStatus as Status

/** Where the card page reads the card's header: its name, lines and status. */
interface RequisitesInteractor

/**
 * The card's header from the stored card: its name and lines, the status message with its icon's
 * colour, the expiry warning, and whether the branches (card waiting at a branch) and the bank's
 * phone (blocked by the bank) are offered.
 */
class RequisitesSource(
    private val cards: CardRepository,
    private val source: StringResources
) : RequisitesInteractor {

    /** [CardHeader.Unknown] when the store has no card [cardId]. */
    fun loadRequisites(cardId: String): CardHeader {
        val card = cards.findCard(cardId) ?: return CardHeader.Unknown
        val message = when (card.status) {
            Status.BLOCKED_BY_USER, Status.BLOCKED_BY_BANK -> "cardStatusBlocked"
            Status.CLOSED -> "cardStatusClosed"
            Status.NOT_ACTIVE -> "cardStatusNotActive"
            Status.IN_PRODUCTION -> "cardStatusInProduction"
            Status.IN_DEPARTMENT -> "cardStatusInDepartment"
            else -> null
        }?.let(source::getString)
        val tint = when (card.status) {
            Status.BLOCKED_BY_USER, Status.BLOCKED_BY_BANK, Status.CLOSED -> R.attr.textColorError
            Status.NOT_ACTIVE, Status.IN_PRODUCTION, Status.IN_DEPARTMENT -> R.attr.uiColorWarning
            else -> null
        }
        val status = CardStatus(
            title = card.name,
            card = CardLines(ListItem(card.name), ListItem(card.cardNumber), null, ListItem(card.expirationDate)),
            attention = if (card.status == Status.MONTH_BEFORE_EXPIRE) source.getString("cardExpiresSoon") else null,
            atmVisible = card.status == Status.IN_DEPARTMENT,
            callVisible = card.status == Status.BLOCKED_BY_BANK,
            message = message,
            iconTint = tint
        )
        return CardHeader.Known(status, card.status == Status.BLOCKED_BY_USER || card.status == Status.BLOCKED_BY_BANK)
    }
}
