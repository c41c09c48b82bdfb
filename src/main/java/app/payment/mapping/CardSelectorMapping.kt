package app.payment.mapping

import android.content.Context
import android.graphics.drawable.Drawable
import app.banking.client.main.stories.cards.common.ui.utils.ViewUtils
import app.finance.products.ui.style.CardStyle
import app.ui.util.getPaymentsDrawable
import app.ui.util.toDesign
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

/*
 * How the card pickers of the payment screens show a card.
 */

/** The card's number as the bank masks it, or nothing. */
fun CharSequence?.formatCardNumber(): CharSequence = ViewUtils.formatCardNumber(this)

/** The logo of the card's payment system in its style's colours. */
fun Context.paymentsDrawable(style: CardStyle?, paymentSystem: PaymentSystem, small: Boolean): Drawable? =
    getPaymentsDrawable(this, style, paymentSystem, small)

/** Paints the card in [style]'s colours on the picker's light row; the name keeps one line when [isNeedEllipsize]. */
@Suppress("UNUSED_PARAMETER")
fun CardSelectorView.bindStyle(style: CardStyle?, isBlocked: Boolean, isNeedEllipsize: Boolean) {
    cardDesign = style?.toDesign(true)
    middleMaxLines = if (isNeedEllipsize) 1 else -1
}
