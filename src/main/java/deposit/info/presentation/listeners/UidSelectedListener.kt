/*
 * Passes the selected identifier to the view model's openDetails. The identifier must be a
 * non-null String, or the cast throws.
 */
package deposit.info.presentation.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class UidSelectedListener(private val screen: DepositInfoScreen) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        screen.model.openDetails(p1 as String)
    }
}
