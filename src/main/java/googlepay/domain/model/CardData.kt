/*
 * Holds a card's optional id and the PaymentSystem that GooglePayCardDataMapper resolves.
 */
package googlepay.domain.model

import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

class CardData(val cardId: String?, val cardPaymentSystem: PaymentSystem) {
}
