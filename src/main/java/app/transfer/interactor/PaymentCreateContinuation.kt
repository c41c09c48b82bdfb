package app.transfer.interactor

import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.paymentCreate: creates a payment through the api.
fun RbAccountInteractorImpl.paymentCreateBlock(
    fromAccount: String,
    paymentRequest: PayData
): suspend CoroutineScope.() -> Any? = {
    api.paymentCreate(fromAccount, paymentRequest)
}
