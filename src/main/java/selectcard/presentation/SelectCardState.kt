package selectcard.presentation

import app.finance.transfer.TransferSourceCard
import app.template.data.PayeeInfo
import app.template.data.PayerInfo
import app.transfer.cards.model.TransferCardData
import app.transfer.cards.model.TransferCardSide
import savedcards.model.BankCard

/** The card on one side of a card transfer, as the card picker knows it. */
sealed class CardSelection {
    /** No card chosen on that side. */
    object NotSelected : CardSelection()

    /** One of the user's own cards. */
    data class Selected(val card: TransferSourceCard) : CardSelection()

    /** A card of another bank the user saved. */
    data class Template(val card: BankCard) : CardSelection()
}

/**
 * The card picker's state: the two sides of the transfer, the side the list is for, that side's
 * own cards and the saved cards, and whether the picker has closed.
 */
data class SelectCardState(
    val sourceCard: CardSelection = CardSelection.NotSelected,
    val targetCard: CardSelection = CardSelection.NotSelected,
    val isSourceReloading: Boolean = true,
    val isSourceEnabled: Boolean = true,
    val cards: List<TransferSourceCard> = emptyList(),
    val selectedCard: CardSelection = CardSelection.NotSelected,
    val templates: List<BankCard> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isClosed: Boolean = false
) {
    /** The card on the side the list is for. */
    val reloadedCard: CardSelection
        get() = if (isSourceReloading) sourceCard else targetCard
}

/** A change of the card picker's state. */
interface SelectCardAction {
    fun reduce(state: SelectCardState): SelectCardState
}

/** Puts [selection] on the side the list is for and closes the picker. */
private fun SelectCardState.choose(selection: CardSelection) = copy(
    sourceCard = if (isSourceReloading) selection else sourceCard,
    targetCard = if (isSourceReloading) targetCard else selection,
    isClosed = true
)

private fun TransferCardSide.toSelection(): CardSelection =
    (this as? TransferCardSide.Card)?.let { CardSelection.Selected(it.card) } ?: CardSelection.NotSelected

/** The two sides the transfer starts with. */
class TransferDataLoaded(private val data: TransferCardData, private val isSourceEnabled: Boolean) : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.copy(
        sourceCard = data.sourceCard.toSelection(),
        targetCard = data.targetCard.toSelection(),
        isSourceEnabled = isSourceEnabled
    )
}

/** The saved cards are being loaded. */
object Loading : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.copy(isLoading = true, isError = false)
}

/** The saved cards came. */
class CardsLoaded(private val cards: List<BankCard>) : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.copy(templates = cards, isLoading = false)
}

/** The saved cards could not be loaded. */
object ShowError : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.copy(isLoading = false, isError = true)
}

/** The own cards of the side the list is for came. */
class CardsUpdated(private val cards: List<TransferSourceCard>) : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.copy(cards = cards)
}

/** The user chose one of their own cards. */
class CardSelected(private val card: TransferSourceCard) : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.choose(CardSelection.Selected(card))
}

/** The user chose a saved card. */
class TemplateSelected(private val card: BankCard) : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.choose(CardSelection.Template(card))
}

/** A template's payer and payee, matched to the own cards of each side. */
class TemplateCardsLoaded(
    private val payer: PayerInfo?,
    private val payee: PayeeInfo?,
    private val sourceCards: List<TransferSourceCard>,
    private val targetCards: List<TransferSourceCard>
) : SelectCardAction {
    override fun reduce(state: SelectCardState) = state.copy(
        sourceCard = when (payer) {
            is PayerInfo.Card -> sourceCards.firstOrNull { it.card.id == payer.payerCardId }?.let { CardSelection.Selected(it) }
            is PayerInfo.AliasCard -> CardSelection.Template(payer.card)
            else -> null
        } ?: CardSelection.NotSelected,
        targetCard = when (payee) {
            is PayeeInfo.Card -> targetCards.firstOrNull { it.card.id == payee.payeeCardId }?.let { CardSelection.Selected(it) }
            is PayeeInfo.AliasCard -> CardSelection.Template(payee.card)
            else -> null
        } ?: CardSelection.NotSelected
    )
}
