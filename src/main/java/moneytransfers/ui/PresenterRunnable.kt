/*
 * Runnable that calls the screen presenter's onRefresh each time it runs.
 */
package moneytransfers.ui

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class PresenterRunnable(val screen: MoneyTransfersScreen) : Runnable {

    override fun run() {
        MoneyTransfersScreen.presenter(screen).onRefresh()
    }
}
