/*
 * Renders each emitted value as the cashback screen's view state; a value that is not a
 * CashbackViewState makes the cast throw.
 */
package app.loyalty.cashback.ui

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyStateObserver<T>(private val screen: LoyaltyCashbackScreen) : Observer<T> {

    override fun onChanged(t: T) {
        val state = t as CashbackViewState
        screen.renderState(state)
    }

}
