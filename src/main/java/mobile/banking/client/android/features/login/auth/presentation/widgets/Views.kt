package mobile.banking.client.android.features.login.auth.presentation.widgets

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.ui.inputcard.styles.InputStyleDisabled
import auth.unauthorized.viewmodel.model.InputItem
import inputview.internal.colors.LightPrimaryColorScheme
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ui.validators.AcceptAllValidator

/** Leaves the input and hides the keyboard it opened. */
fun InputView.clearFocusAndHideKeyboard() {
    inputView.clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The card view as the auth form uses it: an editable number without a header, styled as the form's inputs; the
 * style hooks its button up to [InputCardView.onInputButtonClick] (the scan), which is open whatever the number.
 */
fun InputCardView.setupInputView() {
    editable = true
    inputView.header = null
    inputView.validator = AcceptAllValidator
    design = InputStyleDisabled(LightPrimaryColorScheme())
}

fun InputCardView.setText(text: CharSequence?) {
    inputView.text = text
}

fun InputCardView.setMaxLength(item: InputItem) = inputView.setMaxLength(item.maxLength)

/** The logo of the card number's payment system, none while it is unknown. */
fun InputCardView.setPaymentSystemIcon(paymentSystem: PaymentSystem) {
    payment = when (paymentSystem) {
        PaymentSystem.Visa -> ContextCompat.getDrawable(context, R.drawable.ic_visa)
        PaymentSystem.MasterCard -> ContextCompat.getDrawable(context, R.drawable.ic_mastercard)
        PaymentSystem.Mir -> ContextCompat.getDrawable(context, R.drawable.ic_mir)
        PaymentSystem.None -> null
    }
}
