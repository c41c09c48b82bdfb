package app.loyalty.categories

import app.config.StringResources
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableStatus
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyStatus
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel
import ru.teltarel.mbdg.android.new_pojos.Loyalty
import java.math.BigDecimal

/** Reads the stored programs (as app.loyalty.navigation.LoyaltyPrograms stores them) and titles the hub's tabs. */
class CategoriesInteractor(private val strings: StringResources) {

    fun toLoyaltyModel(loyalty: Loyalty) = LoyaltyModel(
        program = LoyaltyProgram.valueOf(loyalty.code!!),
        totalBonus = loyalty.title?.toBigDecimal() ?: BigDecimal.ZERO,
        availability = loyalty.description?.let(LoyaltyAvailableStatus::valueOf) ?: LoyaltyAvailableStatus.UNAVAILABLE,
        loyalties = loyalty.cards.orEmpty().map { card ->
            CardLoyaltyModel(
                loyaltyId = card.getCode(),
                cardId = card.getLabel(),
                loyaltyStatus = card.getLevel()?.let(LoyaltyStatus::valueOf),
                monthBonus = card.getPoints()?.toBigDecimal() ?: BigDecimal.ZERO,
                turnover = card.getBalance()?.toBigDecimal() ?: BigDecimal.ZERO,
                calculationDate = card.getTier(),
                paymentDate = card.getExpiry()
            )
        }
    )

    /**
     * The titles of the cashback and travel tabs; the tab that is not shown carries [bonus], the
     * other program's total.
     */
    fun buildBonusItems(bonus: BigDecimal, cashbackSelected: Boolean): List<String> {
        val cashback = strings.getString("loyaltyCashbackTab")
        val travel = strings.getString("loyaltyTravelTab")
        val amount = bonus.stripTrailingZeros().toPlainString()
        return if (cashbackSelected) listOf(cashback, "$travel · $amount") else listOf("$cashback · $amount", travel)
    }
}
