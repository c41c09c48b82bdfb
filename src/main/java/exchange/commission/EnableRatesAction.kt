/*
 * Takes a View it does not use, hides the state's progress view, enables the screen's rates view,
 * and then asks the screen's presenter to update.
 */
package exchange.commission

import android.view.View
import app.ui.utils.hideView
import exchange.commission.state.ExchangeViewState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeScreen

class EnableRatesAction(
    private val state: ExchangeViewState,
    private val screen: ExchangeScreen
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(screen) {
            state.progress.hideView()
            ratesView.isEnabled = true
            presenter.update()
        }
    }
}
