package app.transfer.interactor

import app.transfer.interactor.model.PayData
import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.paymentUpdate: updates a payment through the api.
fun RbAccountInteractorImpl.paymentUpdateBlock(
    paymentId: String,
    paymentRequest: PayData
): suspend CoroutineScope.() -> Any? = {
    api.paymentUpdate(paymentId, paymentRequest)
}
