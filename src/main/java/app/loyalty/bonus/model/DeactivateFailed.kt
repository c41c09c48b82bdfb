package app.loyalty.bonus.model

import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/**
 * Модель отображения неудачной деактивации карты
 */
data class DeactivateFailed(
    val idempotenceKey: String,
    val cardNumber: String,
    val expirationDate: String,
    val cardStyle: CardStyle?,
    val paymentSystem: PaymentSystem
)
