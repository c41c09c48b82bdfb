package app.banking.client.main.stories.cards.common.ui.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.finance.products.ui.style.CardStyle
import app.ui.util.getPaymentsDrawable
import app.ui.util.toDesign
import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

/** How the payment screens show a card and its amounts. */
object ViewUtils {

    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    fun formatAmount(amount: BigDecimal?, currency: String?): String = app.ui.util.formatAmount(amount, currency)

    /** The card's number as the bank masks it, or nothing. */
    fun formatCardNumber(cardNumber: CharSequence?): CharSequence = cardNumber ?: ""

    fun getPaymentSystemDrawable(context: Context, style: CardStyle?, paymentSystem: PaymentSystem, small: Boolean): Drawable? =
        getPaymentsDrawable(context, style, paymentSystem, small)

    fun getPayDrawable(context: Context): Drawable? = app.cards.mapping.getPayDrawable(context)

    /** Paints the card of [view] in its style's colours. */
    fun applyCardStyle(view: CardSelectorView, style: CardStyle?, light: Boolean) {
        view.cardDesign = style?.toDesign(light)
    }
}
