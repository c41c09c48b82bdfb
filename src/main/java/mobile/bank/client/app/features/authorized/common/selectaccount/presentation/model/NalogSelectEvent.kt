package mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model

import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/** Which account the money comes from. */
abstract class AccountSelection {
    object None : AccountSelection()
    data class AccountSelected(val account: FinanceModel) : AccountSelection()
}

/** The account selection as a screen shows it; a locked one (the only account) can't be changed. */
data class NalogSelectEvent(val selection: AccountSelection, val locked: Boolean)
