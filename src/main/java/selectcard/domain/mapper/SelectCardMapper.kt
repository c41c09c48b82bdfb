/*
 * Builds a SelectCard from a card plus a saving or a credit, taking balance and currency from that
 * product; for a credit the balance and its display text both use getFullAmount.
 */
package selectcard.domain.mapper

import app.finance.model.Card
import app.finance.model.Credit
import app.finance.model.Saving
import app.finance.util.formatBalance
import selectcard.domain.model.SelectCard

class SelectCardMapper {

    fun mapSaving(card: Card, saving: Saving) = SelectCard(
        card = card,
        balance = saving.amount,
        currency = saving.currency,
        balanceWithCurrency = saving.amount formatBalance saving.currency
    )

    fun mapCredit(card : Card, credit : Credit) = SelectCard(
        card = card,
        balance = credit.getFullAmount(),
        currency = credit.currency,
        balanceWithCurrency = credit.getFullAmount() formatBalance credit.currency
    )

}
