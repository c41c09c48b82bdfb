package app.transfer.interactor

import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.paymentUpdate: updates a payment through the api.
fun RbAccountInteractorImpl.paymentUpdateBlock(
    paymentId: String,
    paymentRequest: PayData
): suspend CoroutineScope.() -> Any? = {
    api.paymentUpdate(paymentId, paymentRequest)
}
