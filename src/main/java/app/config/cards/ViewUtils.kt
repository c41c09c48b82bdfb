package app.config.cards

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.finance.products.ui.style.CardStyle
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ui.palette.control.ControlColors
import ui.palette.control.DarkCreditCardColors
import ui.palette.control.DarkDebitCardColors
import ui.palette.control.DisabledControlColors
import ui.palette.control.LightCreditCardColors
import ui.palette.control.LightDebitCardColors

/** A card's small picture: its payment system's logo and its colours by the card's kind. */
object ViewUtils {

    /** The logo of [paymentSystem]; an unknown one, or no context, gives an empty picture. */
    fun paymentSystemDrawable(context: Context?, style: CardStyle?, paymentSystem: PaymentSystem?, light: Boolean): Drawable {
        val id = when (paymentSystem) {
            PaymentSystem.Visa -> R.drawable.ic_visa
            PaymentSystem.MasterCard -> R.drawable.ic_mastercard
            PaymentSystem.Mir -> R.drawable.ic_mir
            PaymentSystem.None, null -> null
        }
        return id?.let { context?.let { c -> ContextCompat.getDrawable(c, it) } } ?: ColorDrawable(0)
    }

    /** The card's colours on a light or a dark row; a blocked card is greyed out. */
    fun controlColors(style: CardStyle, light: Boolean): ControlColors = when (style) {
        CardStyle.BLOCKED -> DisabledControlColors()
        CardStyle.CREDIT, CardStyle.DIGITAL_CREDIT -> if (light) LightCreditCardColors() else DarkCreditCardColors()
        CardStyle.DEBIT, CardStyle.DIGITAL_DEBIT -> if (light) LightDebitCardColors() else DarkDebitCardColors()
    }
}
