/*
 * Forwards a button click to the action dispatcher with the button's action and the screen's
 * account code. Either cast throws on a mismatched type.
 */
package deposit.info.presentation.listeners

import app.source.model.ButtonParams
import app.deposit.actions.DepositInfoScreenActionDispatcherImpl
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class ActionClickListener(private val screen: DepositInfoScreen) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val params = p1 as ButtonParams;
        (screen.actionDispatcher as DepositInfoScreenActionDispatcherImpl).dispatchAction(params.action, screen.accountCode);
    }
}
