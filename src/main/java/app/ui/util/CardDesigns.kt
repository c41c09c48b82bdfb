package app.ui.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.finance.products.ui.style.CardStyle
import app.mobile.client.core.stories.unauthorized.common.ui.window.setStatusBarStyle
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ui.palette.control.ControlColors
import ui.palette.control.DarkCreditCardColors
import ui.palette.control.DarkDebitCardColors
import ui.palette.control.LightCreditCardColors
import ui.palette.control.LightDebitCardColors

/** The small card's colours for the card's style, on a light or a dark row. */
fun CardStyle.toDesign(light: Boolean): ControlColors = when (this) {
    CardStyle.CREDIT, CardStyle.DIGITAL_CREDIT -> if (light) LightCreditCardColors() else DarkCreditCardColors()
    else -> if (light) LightDebitCardColors() else DarkDebitCardColors()
}

/** The logo of the card's payment system; none for an unknown one. */
@Suppress("UNUSED_PARAMETER")
fun getPaymentsDrawable(context: Context, cardStyle: CardStyle?, paymentSystem: PaymentSystem, small: Boolean): Drawable? =
    when (paymentSystem) {
        PaymentSystem.Visa -> R.drawable.ic_visa
        PaymentSystem.MasterCard -> R.drawable.ic_mastercard
        PaymentSystem.Mir -> R.drawable.ic_mir
        PaymentSystem.None -> null
    }?.let { ContextCompat.getDrawable(context, it) }

/** The light screens' status bar: dark icons on the screen's own colour. */
fun Activity.setStatusBarStyle() = window.setStatusBarStyle(light = true, translucent = false)
