package auth.unauthorized.viewmodel.model

import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/** What a step of the auth form asks for (or, for NONE, only says). */
enum class AuthItemType { INPUT_LOGIN, INPUT_CARD, INPUT_ACCOUNT, SELECT, BUTTON, NONE }

enum class ItemStyle { DEFAULT, ERROR }

/** One step of the auth form. */
sealed class FormItem {
    abstract val type: AuthItemType
}

/** A text step: a message, or a login, account or SMS-code input prefilled with [text]. */
data class TextItem(
    val text: CharSequence,
    val backgroundPosition: BackgroundPosition,
    val style: ItemStyle,
    override val type: AuthItemType
) : FormItem()

/** The card-number step, prefilled with [text]; it keeps the payment system of the number typed. */
data class InputItem(
    val text: CharSequence,
    val maxLength: Int,
    override val type: AuthItemType = AuthItemType.INPUT_CARD
) : FormItem() {

    var paymentSystem: PaymentSystem = PaymentSystem.None
        private set

    fun updatePaymentSystem(paymentSystem: PaymentSystem) {
        this.paymentSystem = paymentSystem
    }
}
