package app.carddesign

import android.content.Context
import android.graphics.drawable.Drawable
import app.config.cards.ViewUtils
import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ui.palette.control.ControlColors

/** The look of a card of this kind; none for an unknown kind. */
fun CardType?.toCardStyle(): CardStyle? = when (this) {
    CardType.DEBIT -> CardStyle.DEBIT
    CardType.CREDIT -> CardStyle.CREDIT
    CardType.DIGITAL_DEBIT -> CardStyle.DIGITAL_DEBIT
    CardType.DIGITAL_CREDIT -> CardStyle.DIGITAL_CREDIT
    CardType.NONE, null -> null
}

/** The card's colours on a light or a dark row. */
fun CardStyle.toDesign(light: Boolean): ControlColors = ViewUtils.controlColors(this, light)

/** The card's payment system logo. */
fun toPaymentsDrawable(context: Context?, style: CardStyle?, paymentSystem: PaymentSystem?, light: Boolean): Drawable =
    ViewUtils.paymentSystemDrawable(context, style, paymentSystem, light)
