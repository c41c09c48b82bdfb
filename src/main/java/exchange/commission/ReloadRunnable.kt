/*
 * Runnable that, like RefreshRunnable, triggers the screen view model's refresher each time it
 * runs.
 */
package exchange.commission

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeScreen

class ReloadRunnable(private val screen: ExchangeScreen) : Runnable {
    override fun run() {
        screen.viewModel.refresher.refresh()
    }
}
