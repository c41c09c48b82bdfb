/*
 * Opens the account details for any numeric selection. The converted index is discarded, so every
 * number leads to the same call.
 */
package deposit.info.presentation.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

/**
 * A non-Number argument throws before openAccountDetails runs.
 */
class ContextMenuListener(private val screen: DepositInfoScreen) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as Number).toInt()
        screen.model.openAccountDetails()
    }
}
