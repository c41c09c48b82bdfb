package mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model

import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/** Which account the money comes from. */
abstract class AccountSelection {
    object None : AccountSelection()
    data class AccountSelected(val account: FinanceModel) : AccountSelection()
}

/**
 * The account selection as a screen shows it; a locked one (the only account) can't be changed. A
 * transfer between own accounts also has its target [to], and each side's lock.
 */
data class NalogSelectEvent(
    val selection: AccountSelection,
    val locked: Boolean,
    val to: AccountSelection? = null,
    val fromFinance: Boolean = locked,
    val toFinance: Boolean = locked,
    val isVisible: Boolean = true
) {
    val from: AccountSelection
        get() = selection

    /** A locked selection, as the payment forms call it. */
    val disabled: Boolean
        get() = locked
}
