package app.loyalty.bonus.model

import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/**
 * Модель отображения успешно деактивированной карты
 */
data class DeactivateSuccess(
    val isProcessing: Boolean,
    val cardNumber: String,
    val expirationDate: String,
    val cardStyle: CardStyle?,
    val paymentSystem: PaymentSystem
)
