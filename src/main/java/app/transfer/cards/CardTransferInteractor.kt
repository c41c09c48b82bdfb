/*
 * Supplies the own cards a card transfer can use and picks the two sides a transfer opens with.
 * loadCards reads the cards allowed for an operation from the Realm that getSourceData returns. It
 * keeps only cards whose account matches a savings deposit or a credit, and wraps them as transfer
 * cards. The source and target lists then sort these cards with cardComparator. buildTransferData
 * chooses each side from those lists, falling back to a phone alias or to empty.
 */
package app.transfer.cards

import app.data.db.DbQueries
import app.finance.mapper.CardMapper
import app.finance.transfer.CardFinanceMapper
import app.finance.transfer.TransferSourceCard
import app.realm.RealmProvider
import app.transfer.cards.model.TransferCardData
import app.transfer.cards.model.TransferCardSide
import io.realm.Realm
import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.OperationId

class CardTransferInteractor(
    private val provider: RealmProvider,
    private val mapper: CardMapper,
    private val cardFinanceMapper: CardFinanceMapper
) : CardTransferSource {

    // Debit cards go first, then credit cards, then everything else
    fun cardTypeOrder(card: TransferSourceCard): Int =
        when (card.card.type) {
            CardType.DIGITAL_CREDIT -> -1
            CardType.CREDIT -> -1
            CardType.DIGITAL_DEBIT -> -2
            CardType.DEBIT -> -2
            else -> 0
        }

    /**
     * A source card with zero or negative balance is dropped before sorting; target cards are not
     * filtered by balance.
     */
    override fun getSourceCards(): List<TransferSourceCard> =
        loadCards(OperationId.CARD_TRANSFER_SRC)
            .filter {
                it.balance > BigDecimal.ZERO
            }
            .sortedWith(cardComparator)

    override fun isSourceEnabled() = true

    override fun getTargetCards(): List<TransferSourceCard> =
        loadCards(OperationId.CARD_TRANSFER_TRG)
            .sortedWith(cardComparator)

    override fun isTargetEnabled() = true

    /**
     * Runs four queries on the same Realm. Action records for the operation give card ids, with
     * null ids dropped, and those ids give the cards. The cards' primary account numbers then give
     * the matching savings deposits and credits.
     */
    fun loadCards(cardOperation: OperationId): List<TransferSourceCard> {
        val cardIds = DbQueries.findAll(getSourceData(), ActionsByOperation(cardOperation)).mapNotNull {
            it.id
        }

        val cardModels =
            DbQueries.findAll(getSourceData(), CardOperationsFilter(cardIds)).map {
                mapper.toModel(it)
            }

        val accountNumbers = cardModels.map {
            it.primaryAccountNumber
        }.toTypedArray()

        val savingsDeposits = DbQueries.findAll(getSourceData(), SavingsByIds(accountNumbers))

        val credits = DbQueries.findAll(getSourceData(), CreditsByIds(accountNumbers))

        // A card matching a savings deposit is mapped with it even if a credit also matches; a
        // card matching neither is left out.
        return cardModels.map { cardModel ->

            val savingsDeposit = savingsDeposits.firstOrNull {
                it.accountCode == cardModel.primaryAccountNumber ||
                        it.accountNumber == cardModel.primaryAccountNumber
            }

            val credit = credits.firstOrNull {

                it.accountCode == cardModel.primaryAccountNumber ||
                        it.getAccountNumber() == cardModel.primaryAccountNumber
            }

            when {
                savingsDeposit != null -> {

                    cardFinanceMapper.map(cardModel, savingsDeposit)

                }
                credit != null -> {
                    cardFinanceMapper.map(
                        cardModel,
                        credit
                    )
                }
                else -> null
            }
        }.filterNotNull()
    }

    /**
     * Ascending by type rank, then account number, then name; compareBy puts null keys before
     * non-null ones.
     */
    val cardComparator = compareBy<TransferSourceCard>({
        cardTypeOrder(it)
    }, {
        it?.accountNumber
    }, {
        it?.name
    })


    override fun buildTransferData(
        sourceCards: List<TransferSourceCard>,
        targetCards: List<TransferSourceCard>,
        sourceCardNumber: String?,
        targetCardNumber: String?,
        sourcePhone: String?,
        targetPhone: String?
    ): TransferCardData {
        // True only when a target card is named and no source card is; the source side then falls
        // back to the phone alias or empty.
        val preferTarget = sourceCardNumber == null && targetCardNumber != null
        // An unmatched or null id falls back to the first card, or to null for an empty list.
        val sourceResult = sourceCards.firstOrNull { it.card.id == sourceCardNumber } ?: sourceCards.firstOrNull()
        val targetResult = targetCards.firstOrNull { it.card.id == targetCardNumber } ?: targetCards.firstOrNull()
        val source = run {
            val result = sourceResult
            when {
                preferTarget -> null
                result == null -> null
                result.card.cardNumber != targetResult?.card?.cardNumber ->
                    result
                // The same card stays on both sides when there are other target cards or no other
                // source card. For example, with sources A and B, only target A, and A requested,
                // this case fails and B is taken.
                targetCards.size > 1 || sourceCards.size <= 1 -> result
                // Source and target would be the same card: pick another source card
                else -> sourceCards.first { it.card.cardNumber != targetResult?.card?.cardNumber }
            }
        }
        val target = run {
            when {
                // Without preferTarget the target side is never a card, only the target phone
                // alias or empty.
                !preferTarget -> null
                else -> targetResult
            }
        }
        return TransferCardData(
            sourceCard = source?.let {
                TransferCardSide.Card(
                    it
                )
            }
                ?: sourcePhone?.let { TransferCardSide.Alias(it) }
                ?: TransferCardSide.EmptySide.EMPTY,
            targetCard = target?.let {
                TransferCardSide.Card(
                    it
                )
            }
                ?: targetPhone?.let { TransferCardSide.Alias(it) }
                ?: TransferCardSide.EmptySide.EMPTY,
            isSingleSourceCard = sourceCards.size == 1,
            isSingleTargetCard = targetCards.size == 1
        )
    }

    fun getSourceData(): Realm = provider.realm

}
