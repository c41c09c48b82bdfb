package mobile.banking.client.android.features.login.auth.presentation.widgets

import auth.unauthorized.viewmodel.model.FormItem
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/** What the auth form's dialog shows. */
data class ScreenState(val itemState: ScreenItemState)

sealed class ScreenItemState {

    /** A step: its title and the item it asks for. */
    data class Content(val item: FormItem, val title: CharSequence) : ScreenItemState()

    /** The card number typed so far: its payment system and whether it is complete. */
    data class CardUpdate(val paymentSystem: PaymentSystem, val isValid: Boolean) : ScreenItemState()
}
