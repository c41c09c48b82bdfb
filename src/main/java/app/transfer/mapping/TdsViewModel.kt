package app.transfer.mapping

import app.base.BaseViewModel
import app.card.mapper.CardExecErrorMapper
import card.model.CardAuthorization
import card.model.ConfirmationMethod
import card.model.PaymentUrl
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecRequestDto
import ru.teltarel.mbdg.android.client_sdk.services.CardPayService
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.viewmodel.ConfirmModel

/**
 * A card payment's 3-D Secure step: the bank's page is shown, and once it returns the payment is
 * executed with the 3-D Secure authorization and the confirmation goes on as the bank answers.
 */
class TdsViewModel(
    private val confirm: ConfirmModel,
    private val service: CardPayService,
    private val mapper: CardExecErrorMapper
) : BaseViewModel() {

    var cardNumber: String? = null
    var authorization: CardAuthorization? = null
    var paymentUrl: PaymentUrl? = null
    var paymentId: String? = null
    var authorizationCode: String? = null
    var phone: String? = null
    var destination: Int = 0

    /** The bank's page went to its return address: the payment is executed with the authorization. */
    fun onReturnUrlLoaded() {
        val id = paymentId ?: return
        launch {
            val request = CardExecRequestDto(authorizeId = authorization?.authorizationId, authorizeMethod = ConfirmationMethod.TDS.name)
            confirm.complete(mapper.map(service.executePayment(id, request)))
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        confirm.onError(throwable)
    }
}
