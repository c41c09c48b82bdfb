package app.loyalty

import app.data.filter.CardRepository
import app.finance.repository.FinanceRepository
import app.loyalty.bonus.model.CardBonusState
import app.loyalty.bonus.model.CardCategories
import app.loyalty.navigation.mapper.CategoriesMapper
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyActivateRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCardType
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyChangeRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyState
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.SelectedCategoryDto
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService
import selectcard.domain.mapper.SelectCardMapper

/** The cards that may join a loyalty program, their cashback categories, and the requests that connect a card or change it. */
class CardSource(
    private val service: LoyaltyService,
    private val cards: CardRepository,
    private val accounts: FinanceRepository,
    private val mapper: SelectCardMapper,
    private val categoriesMapper: CategoriesMapper
) {

    /** The categories each card may choose, by card id. */
    suspend fun loadCategories(): Map<String, CardCategories> =
        service.getCardsCategories().data?.data.orEmpty()
            .filter { it.cardId != null }
            .associate { it.cardId!! to categoriesMapper.map(it) }

    /** The client's cards with each program's availability; a card the app does not hold has no [CardBonusState.cardModel]. */
    suspend fun loadCards(): List<CardBonusState> =
        service.getLoyaltyCards().data?.data.orEmpty()
            .filter { it.cardId != null }
            .map { dto ->
                val cashback = dto.programs?.find { it.program == LoyaltyProgram.CASHBACK }
                val travel = dto.programs?.find { it.program == LoyaltyProgram.TRAVEL }
                CardBonusState(
                    dto.cardId!!,
                    dto.cardType ?: LoyaltyCardType.DEBIT,
                    cardModel(dto.cardId!!),
                    cashback?.programAvailable ?: false,
                    cashback?.programActivated ?: false,
                    travel?.programAvailable ?: false,
                    travel?.programActivated ?: false
                )
            }

    /** Connects [cardId] to [program] under [idempotenceKey]; the state of the request the bank took. */
    suspend fun connect(cardId: String, idempotenceKey: String, program: LoyaltyProgram, categories: List<SelectedCategoryDto>?): LoyaltyState? =
        service.activateLoyalty(cardId, idempotenceKey, LoyaltyActivateRequestDto(program, categories)).data?.data?.state

    /** Moves the program [loyaltyId] to [cardId] and [program] under [idempotenceKey]. */
    suspend fun switchLoyaltyProgram(
        loyaltyId: String,
        cardId: String,
        idempotenceKey: String,
        program: LoyaltyProgram,
        categories: List<SelectedCategoryDto>?
    ): LoyaltyState? =
        service.switchLoyalty(loyaltyId, idempotenceKey, LoyaltyChangeRequestDto(cardId, program, categories)).data?.data?.state

    private fun cardModel(cardId: String) = cards.findCard(cardId)?.let { card ->
        accounts.findSaving(card.primaryAccountNumber)?.let { mapper.mapSaving(card, it) }
            ?: accounts.findCredit(card.primaryAccountNumber)?.let { mapper.mapCredit(card, it) }
    }
}
