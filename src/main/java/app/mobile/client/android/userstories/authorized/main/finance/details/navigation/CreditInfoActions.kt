package app.mobile.client.android.userstories.authorized.main.finance.details.navigation

import app.finance.navigation.CreditInfoUpdate
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.SheetState
import app.finance.navigation.state.ViewStatus

/** The loan page's name for a change of its state. */
typealias CreditInfoStateChange = CreditInfoUpdate

/** Shows [message] in the page's error dialog. */
class ConfirmAction(private val message: String) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState) = prev.copy(status = ViewStatus.ShowDialog(message))
}

/** Puts the sheet that tells the loan's page could not be loaded, with its [title] and [text], in the state. */
class LinkAction(private val title: String, private val text: String) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState) = prev.copy(sheet = SheetState.Sheet(title, text))
}

/** Ends the wait for the link, so that the sheet set before it shows over no loader. */
object ShowAction : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState) = prev.copy(status = ViewStatus.HideLoader)
}
