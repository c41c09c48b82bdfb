package app.transfer.interactor

import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.paymentExecute: executes a payment through the api.
fun RbAccountInteractorImpl.paymentExecuteBlock(
    paymentId: String,
    executeRequest: ExecuteRequest
): suspend CoroutineScope.() -> Any? = {
    api.paymentExecute(paymentId, executeRequest)
}
