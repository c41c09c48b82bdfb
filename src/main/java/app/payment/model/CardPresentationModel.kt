/*
 * View model for one selectable card, holding card details, balance, a derived CardStyle and a
 * mutable isSelected flag. equals and hashCode cover the same fourteen properties, selection and
 * style included, so toggling isSelected changes both equality and the hash.
 */
package app.payment.model

import java.math.BigDecimal
import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

class CardPresentationModel(

    val id: String?,

    val name: CharSequence?,

    val type: CardType,

    val cardNumber: CharSequence?,

    val expirationDate: CharSequence?,

    val paymentSystem: PaymentSystem,

    val primaryAccountNumber: String?,

    val status: CardStatus,

    val digital: Boolean,

    val balance: BigDecimal,

    val balanceWithCurrency: String,

    val currency: String,

    val style: CardStyle?,

    var isSelected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardPresentationModel) return false

        if (id != other.id) return false
        // name, cardNumber and expirationDate are CharSequence, so equality uses the runtime
        // class's equals; a String and another CharSequence with the same text can compare
        // unequal.
        if (name != other.name) return false
        if (type != other.type) return false
        if (cardNumber != other.cardNumber) return false
        if (expirationDate != other.expirationDate) return false
        if (paymentSystem != other.paymentSystem) return false
        if (primaryAccountNumber != other.primaryAccountNumber) return false
        if (status != other.status) return false
        if (digital != other.digital) return false
        // BigDecimal equals is scale-sensitive: balances 1.0 and 1.00 make two models unequal.
        if (balance != other.balance) return false
        if (balanceWithCurrency != other.balanceWithCurrency) return false
        if (currency != other.currency) return false
        if (style != other.style) return false
        // Because isSelected is mutable and part of equality, changing it on a model stored in a
        // HashSet or used as a HashMap key leaves that entry unreachable.
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Folds each property with the multiplier 31 in the same order as equals, using 0 for null and
     * 1 or 0 for booleans, so equal models always hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + paymentSystem.hashCode()
        result = 31 * result + (primaryAccountNumber?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (if (digital) 1 else 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + balanceWithCurrency.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CardPresentationModel(id=$id, name=$name, type=$type, cardNumber=$cardNumber, " +
                "expirationDate=$expirationDate, paymentSystem=$paymentSystem, primaryAccountNumber=$primaryAccountNumber, " +
                "status=$status, digital=$digital, balance=$balance, balanceWithCurrency=$balanceWithCurrency, " +
                "currency=$currency, style=$style, isSelected=$isSelected)"
    }
}
