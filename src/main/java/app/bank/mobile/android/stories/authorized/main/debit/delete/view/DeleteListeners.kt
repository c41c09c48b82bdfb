package app.bank.mobile.android.stories.authorized.main.debit.delete.view

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.Document
import base.bank.client.app.stories.main.debit.direct.common.DirectDebitArgs
import directdebit.params.DirectDebitParams
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteScreen

/** The deletion's button: the bank is asked to delete the direct debit. */
internal class ActionClickListener(private val screen: DirectDebitDeleteScreen) : () -> Unit {
    override fun invoke() = screen.model.cancelCredit()
}

/** The bank's question answered yes: the deletion is asked again. */
internal class ConfirmActionListener(private val screen: DirectDebitDeleteScreen) : () -> Unit {
    override fun invoke() = screen.model.retryAction()
}

/** The toolbar's back leaves the deletion. */
internal class BackButtonListener(private val screen: DirectDebitDeleteScreen) : () -> Unit {
    override fun invoke() = screen.model.close()
}

internal class BackPressedHandler(private val screen: DirectDebitDeleteScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.close()
}

/** A document's row loads and opens it. */
internal class DocumentClickListener(private val screen: DirectDebitDeleteScreen) : (Document) -> Unit {
    override fun invoke(document: Document) = screen.model.showDocument(document)
}

internal class StateObserver(private val screen: DirectDebitDeleteScreen) : Observer<DirectDebitState> {
    override fun onChanged(state: DirectDebitState) = screen.renderState(state)
}

/** The loan and the account of the direct debit, from the screen's arguments. */
internal class ComponentFactory(private val screen: DirectDebitDeleteScreen) : () -> DirectDebitParams {
    override fun invoke() = DirectDebitArgs.fromBundle(screen.requireArguments()).params
}
