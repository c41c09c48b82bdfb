package app.mobile.client.main.stories.common.ui.extensions.views

import android.content.Context
import android.graphics.drawable.Drawable
import app.carddesign.toCardStyle
import app.carddesign.toDesign
import app.carddesign.toPaymentsDrawable
import app.finance.products.ui.style.CardStyle
import app.finance.transfer.TransferSourceCard
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

/** The look of the card: its kind's style. */
fun TransferSourceCard.cardDesign(): CardStyle? = card.type.toCardStyle()

/** Paints the small card in [cardDesign]'s colours (on a light row) and enables it or not. */
@Suppress("UNUSED_PARAMETER")
fun CardSelectorView.applyCardDesign(cardDesign: CardStyle?, enabled: Boolean, showStatus: Boolean) {
    this.cardDesign = cardDesign?.toDesign(true)
    isEnabled = enabled
}

/** The card's payment system logo. */
@Suppress("UNUSED_PARAMETER")
fun Context.paymentIcon(card: TransferSourceCard, showStatus: Boolean): Drawable =
    toPaymentsDrawable(this, card.cardDesign(), card.card.paymentSystem, true)

/** The text with [args] in its format's places. */
fun String.formatText(vararg args: Any?): String = String.format(this, *args)

/** The card's number shown by its last four digits. */
fun String.maskCardNumber(): String = "•• " + filter { it.isDigit() }.takeLast(4)
