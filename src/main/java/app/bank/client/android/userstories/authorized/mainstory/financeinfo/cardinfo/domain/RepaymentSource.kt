package app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain

import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardInfo
import app.bank.client.android.userstories.authorized.mainstory.model.CardDetails
import app.bank.client.android.userstories.authorized.mainstory.model.CardItem
import app.config.StringResources
import app.data.filter.CardRepository
import app.finance.products.ui.model.LinkItem
import app.finance.repository.FinanceRepository
import app.ui.credit.palette.CreditWhiteColorHolder

/** Where the card page reads the card and the account it spends from. */
interface RepaymentInteractor

/** The stored card with its account's row (name and balance), which opens the account's page. */
class RepaymentSource(
    private val cards: CardRepository,
    private val finances: FinanceRepository,
    private val source: StringResources
) : RepaymentInteractor {

    /** Null when the store has no card [cardId]; the row is left out when its account is not stored. */
    fun findRepayment(cardId: String): CardInfo? {
        val card = cards.findCard(cardId) ?: return null
        val account = finances.findSaving(card.primaryAccountNumber)?.let {
            LinkItem(it.accountCode, source.linkTitle, it.amount, it.currency, it.name, CreditWhiteColorHolder())
        }
        return CardInfo(CardItem(CardDetails(card)), account)
    }
}
