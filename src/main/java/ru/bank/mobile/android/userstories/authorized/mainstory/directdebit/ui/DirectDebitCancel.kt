package ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui

import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.Document
import java.io.File
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.items.FinanceItem
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.AccountsState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DocumentsState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DialogState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.RequestState

/** A change of the deletion's state. */
interface StateUpdate {
    fun reduce(state: DirectDebitState): DirectDebitState
}

/** The bank's answer was none the deletion knows: its failure is told where the user is. */
class AuthScreenViewModel(private val title: String, private val message: String) : StateUpdate {
    override fun reduce(state: DirectDebitState) =
        state.copy(request = RequestState.Error(title, message), dialog = DialogState.Error(title, message))
}

/** The account the direct debit takes from. */
class GetPaymentStateOwner(private val items: List<FinanceItem>) : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(accounts = AccountsState.Loaded(items))
}

class ShowDocuments(private val documents: List<Document>) : StateUpdate {
    override fun reduce(state: DirectDebitState) = state.copy(documents = DocumentsState.Loaded(documents))
}

/** The deletion's own screen, which the router goes back to. */
object RouterEvent

/** The deletion's way through its screens. */
interface CancelRouter {
    /** Opens a document saved on the device. */
    fun openFile(file: File)
}

/** The deletion's router: its steps come as [events]; [exit] leaves the deletion. */
abstract class DirectDebitRouter : CancelRouter {

    val events = RouterEvents(this)

    abstract fun exit()

    /** Goes where [event] leads. */
    abstract fun onEvent(event: Any)
}

/** Hands each event to the router. */
class RouterEvents(private val router: DirectDebitRouter) {
    operator fun plus(event: Any) = router.onEvent(event)
}
