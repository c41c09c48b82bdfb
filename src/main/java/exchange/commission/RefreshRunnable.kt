/*
 * Runnable that asks the screen's view model refresher to refresh each time it runs.
 */
package exchange.commission

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeScreen

class RefreshRunnable(private val screen: ExchangeScreen) : Runnable {
    override fun run() {
        screen.viewModel.refresher.refresh()
    }
}
