package ru.teltarel.mbdg.android.userstories.shared.presentation.cards.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.finance.products.ui.style.CardStyle
import app.theme.card.CardColorScheme
import app.theme.card.DarkCreditCardColors
import app.theme.card.DarkDebitCardColors
import app.theme.card.PlainCardColors
import app.theme.card.WhiteCreditCardColors
import app.theme.card.WhiteDebitCardColors
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield.CirclePinField
import viewutil.resolveColor

/** A card's picture and the PIN field's states, as the card screens draw them. */
object ViewUtils {

    /** The card's colours by its style, for a [light] or a dark background. */
    fun createCardDesign(style: CardStyle, light: Boolean): CardColorScheme = when (style) {
        CardStyle.BLOCKED -> PlainCardColors()
        CardStyle.CREDIT, CardStyle.DIGITAL_CREDIT -> if (light) WhiteCreditCardColors() else DarkCreditCardColors()
        CardStyle.DEBIT, CardStyle.DIGITAL_DEBIT -> if (light) WhiteDebitCardColors() else DarkDebitCardColors()
    }

    fun createLogoDrawable(context: Context, style: CardStyle, light: Boolean): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_bank_logo)

    /** The badge of a card that is in the phone's wallet. */
    fun createWalletDrawable(context: Context, style: CardStyle, light: Boolean): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_action_pay)

    /** The logo of the card's payment system; none for an unknown one. */
    fun createPaymentsDrawable(context: Context, style: CardStyle, system: PaymentSystem, light: Boolean): Drawable? =
        when (system) {
            PaymentSystem.Visa -> R.drawable.ic_visa
            PaymentSystem.MasterCard -> R.drawable.ic_mastercard
            PaymentSystem.Mir -> R.drawable.ic_mir
            PaymentSystem.None -> null
        }?.let { ContextCompat.getDrawable(context, it) }

    /** The field's places are outlined in the error colour. */
    fun showErrorState(field: CirclePinField) = field.setFieldColor(field.context.resolveColor(R.attr.textColorError))

    fun showNormalState(field: CirclePinField) = field.setFieldColor(field.context.resolveColor(R.attr.colorTextPrimary))

    fun showKeyboard(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
