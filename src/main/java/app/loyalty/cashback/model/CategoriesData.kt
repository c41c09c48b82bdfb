package app.loyalty.cashback.model

import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** The program's total [amount] and the [card] shown. */
data class CategoriesData(val amount: BigDecimal, val card: CardLoyaltyModel)
