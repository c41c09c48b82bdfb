package app.config.presentation.common.utils.money.mappers

import java.math.BigDecimal

/** Money as the product cards show it. */
object PaymentCardMapper {

    /** The amount with two decimals and the currency's sign ("1 234,50 ₽"). */
    fun formatAmount(amount: BigDecimal?, currency: String?): String = app.ui.util.formatAmount(amount, currency)
}
