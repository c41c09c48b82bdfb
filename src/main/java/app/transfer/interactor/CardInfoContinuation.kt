package app.transfer.interactor

import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.infoByCard: asks the api for the card's info.
fun RbAccountInteractorImpl.infoByCardBlock(card: String): suspend CoroutineScope.() -> Any? = {
    api.infoByCard(card)
}
