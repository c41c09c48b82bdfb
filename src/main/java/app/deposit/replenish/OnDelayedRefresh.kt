/*
 * Runnable that shows the screen holder's progress preloader each time it runs, and does nothing
 * else.
 */
package app.deposit.replenish

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnDelayedRefresh(

    private val screen: ReplenishDepositScreen
) : Runnable {

    override fun run() {

        screen.holder.progress.show()
    }
}
