/*
 * Builds a CardItem for a card linked to a saving by copying fields from SavingMapper.mapSaving
 * into the CardItem slots, some under other names, such as state into subtitle and accountCode
 * into summary. Appearance comes from CardAppearanceMapper and style from the card's type and
 * status, while overdueMessage and the three summary slots stay null.
 */
package app.credit.mapping

import app.finance.repository.FinanceRepository
import app.finance.model.Card
import app.finance.model.Saving
import app.finance.products.ui.items.CardItem
import app.ui.util.getCardStyle

class SavingCardMapper(
    // accepted but not kept by this mapper
    filter: FinanceRepository,
    private val cardMapper: CardAppearanceMapper,
    private val currentMapper: SavingMapper
) {

    fun toSavingCard(card: Card, saving: Saving): CardItem {
        val appearance = cardMapper.toCardAppearance(card)
        val style = card.type.getCardStyle(card.status)
        val item = currentMapper.mapSaving(saving)

        return CardItem(
            id = item.id,
            title = item.title,
            description = item.description,
            footer = item.footer,
            subtitle = item.state,
            note = item.type,
            noticeReason = item.productId,
            summary = item.accountCode,
            appearance = appearance,
            overdueMessage = null,
            summaryTitle = null,
            summaryCaption = null,
            summaryDescription = null,
            contractEndDate = item.contractEndDate,
            style = style,
        )
    }
}
