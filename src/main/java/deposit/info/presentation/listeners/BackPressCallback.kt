/*
 * Handles a back press by calling the view model's goBack; the argument is ignored.
 */
package deposit.info.presentation.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class BackPressCallback(private val screen: DepositInfoScreen) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        screen.model.goBack()
    }
}
