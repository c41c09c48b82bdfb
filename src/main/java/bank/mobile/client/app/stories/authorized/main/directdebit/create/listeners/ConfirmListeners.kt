package bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.finance.model.Saving
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DirectDebitState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.Document
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitConfirmScreen

/** The accounts are changed on the screen before: both lists lead back there. */
internal class AccountSelectListener(private val screen: DirectDebitConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.changeAccounts()
}

internal class SecondaryAccountSelectListener(private val screen: DirectDebitConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.changeAccounts()
}

internal class PrimaryAccountClickListener(private val screen: DirectDebitConfirmScreen) : (Saving) -> Unit {
    override fun invoke(account: Saving) = screen.model.changeAccounts()
}

/** The failure notice closed: back to the accounts. */
internal class ConfirmDialogListener(private val screen: DirectDebitConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.changeAccounts()
}

internal class DocumentsClickListener(private val screen: DirectDebitConfirmScreen) : (Document) -> Unit {
    override fun invoke(document: Document) = screen.model.download()
}

internal class ActionsContinueListener(private val screen: DirectDebitConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.onContinue()
}

internal class BackButtonListener(private val screen: DirectDebitConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.changeAccounts()
}

internal class BackPressedCallback(private val screen: DirectDebitConfirmScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.changeAccounts()
}

internal class ObserveStateListener(private val screen: DirectDebitConfirmScreen) : Observer<DirectDebitState> {
    override fun onChanged(state: DirectDebitState) = DirectDebitConfirmScreen.renderStatic(screen, state)
}
