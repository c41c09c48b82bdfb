package app.transfer.interactor

import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.infoByPhone: asks the api for the phone's info.
fun RbAccountInteractorImpl.infoByPhoneBlock(phone: String): suspend CoroutineScope.() -> Any? = {
    api.infoByPhone(phone)
}
