package app.payment.mapping

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import app.banking.client.main.stories.cards.common.ui.utils.ViewUtils as CardViewUtils
import app.config.cards.ViewUtils as PaymentSystemViews

// The card picker's row (ui.cards.adapter.CardSelectorAdapter): a card's number, logos and colours.

/** The card's number as the bank masks it, or nothing. */
fun CharSequence?.formatCardNumber(): CharSequence = CardViewUtils.formatCardNumber(this)

/** The logo of the card's payment system. */
fun Context.paymentsDrawable(style: CardStyle?, paymentSystem: PaymentSystem?, light: Boolean): Drawable =
    PaymentSystemViews.paymentSystemDrawable(this, style, paymentSystem, light)

/** Paints the card in its style's colours ([isBlocked]: the light ones); its name is kept to one line when [isNeedEllipsize]. */
fun CardSelectorView.bindStyle(style: CardStyle?, isBlocked: Boolean, isNeedEllipsize: Boolean) {
    CardViewUtils.applyCardStyle(this, style, isBlocked)
    middleMaxLines = if (isNeedEllipsize) 1 else -1
}
