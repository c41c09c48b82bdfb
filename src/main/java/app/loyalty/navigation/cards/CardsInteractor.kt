package app.loyalty.navigation.cards

import app.config.ModuleMarker
import app.config.StringResources
import app.loyalty.bonus.model.HeaderCashback
import app.loyalty.bonus.model.HeaderTravel
import app.loyalty.bonus.model.LoyaltyBasic
import app.loyalty.bonus.model.Turnover
import app.loyalty.cashback.model.CategoriesData
import app.loyalty.bonus.model.LoyaltyRule
import app.loyalty.cashback.model.CashbackCategory
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRuleDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRuleRateType
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel
import java.math.BigDecimal

/** The texts of a program and its cards, as the program's screen shows them. */
class CardsInteractor(private val components: ModuleMarker) {

    private val strings get() = components as StringResources

    fun header(model: LoyaltyModel) = HeaderCashback(
        money(model.totalBonus), R.attr.textColorWhite, strings.getString("loyaltyTotalTitle"), R.attr.textColorSecondary
    )

    /** The card's month: its bonus so far and, for a card no longer in the program, why. */
    fun basic(card: CardLoyaltyModel, dividerAvailable: Boolean) = LoyaltyBasic(
        money(card.monthBonus), R.attr.textColorPrimary, strings.getString("loyaltyMonthTitle"),
        card.loyaltyStatus?.takeIf { it.name != "ACTIVE" }?.let { strings.getString("loyaltyStatus" + it.name) }.orEmpty(),
        R.attr.uiColorFill, dividerAvailable
    )

    /** The travel program's total, and the button that spends it. */
    fun mapHeader(amount: BigDecimal) = HeaderTravel(
        money(amount), R.attr.textColorWhite, strings.getString("loyaltyTotalTitle"), R.attr.textColorSecondary,
        strings.getString("travelSpendTitle"), R.attr.textColorWhite
    )

    /** The shown card's month in the travel program. */
    fun mapCategories(data: CategoriesData, dividerAvailable: Boolean?) = basic(data.card, dividerAvailable ?: false)

    /** The card's turnover, once the bank gave the program's rules. */
    fun mapTurnover(card: CardLoyaltyModel, rule: LoyaltyRuleDto?): Turnover? = card.takeIf { rule != null }

    fun mapRules(rule: LoyaltyRuleDto?, card: CardLoyaltyModel) = rule?.let { rules(it, card.turnover) }.orEmpty()

    /** The rules' steps; the step [turnover] reaches is active. */
    fun rules(dto: LoyaltyRuleDto, turnover: BigDecimal): List<LoyaltyRule> {
        val steps = dto.rules.orEmpty().sortedBy { it.sequence }
        val reached = steps.lastOrNull { (it.turnoverFrom ?: BigDecimal.ZERO) <= turnover }
        return steps.map { step ->
            LoyaltyRule(
                factor = if (step.rateType == LoyaltyRuleRateType.ABSOLUTE) money(BigDecimal(step.rate)) else "${step.rate} %",
                money = money(step.turnoverFrom ?: BigDecimal.ZERO),
                bonus = dto.maxBonusAmount?.let(::money),
                active = step === reached,
                hidden = reached == null
            )
        }
    }

    /** The card's categories, those in [selectedCategories] chosen, as far as [maxSelected] allows. */
    fun mapCategories(categories: List<CashbackCategory>, selectedCategories: List<Int>, maxSelected: Int): MutableList<CashbackCategory> {
        val chosen = selectedCategories.take(maxSelected.coerceAtLeast(0))
        return categories.map { it.copy(isSelected = it.id in chosen) }.toMutableList()
    }

    /** The sheet's title: how many categories may be chosen. */
    fun mapTitle(maxSelected: Int) = strings.getString("categoriesChooseTitle").format(maxSelected)

    private fun money(value: BigDecimal) = value.stripTrailingZeros().toPlainString() + " ₽"
}
