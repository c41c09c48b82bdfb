package ru.teltarel.mbdg.android.userstories.common.presentation.view.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.WindowManager
import app.carddesign.toCardStyle
import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.userstories.shared.presentation.cards.utils.ViewUtils
import app.theme.card.CardColorScheme

/** The card's colours by its style, on a [light] or a dark background. */
fun CardStyle.cardDesignFor(light: Boolean): CardColorScheme = ViewUtils.createCardDesign(this, light)

/** The look of a card of this kind in [status]: a blocked or closed card is greyed out; none for an unknown kind. */
fun CardType.cardStyleFor(status: CardStatus): CardStyle? = toCardStyle()?.let {
    if (status == CardStatus.CLOSED || status.name.startsWith("BLOCKED")) CardStyle.BLOCKED else it
}

fun Context.cardLogo(style: CardStyle, light: Boolean): Drawable? = ViewUtils.createLogoDrawable(this, style, light)

/** The logo of the card's payment system. */
fun Context.paymentLogo(style: CardStyle?, system: PaymentSystem, light: Boolean): Drawable? =
    ViewUtils.createPaymentsDrawable(this, style ?: CardStyle.BLOCKED, system, light)

/** The screen is resized above the keyboard. */
fun Activity.adjustWindow() = window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
