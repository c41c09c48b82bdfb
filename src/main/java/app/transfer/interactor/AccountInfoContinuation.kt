package app.transfer.interactor

import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.infoByAccount: asks the api for the account's info.
fun RbAccountInteractorImpl.infoByAccountBlock(account: String): suspend CoroutineScope.() -> Any? = {
    api.infoByAccount(account)
}
