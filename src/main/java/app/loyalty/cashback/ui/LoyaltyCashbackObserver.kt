/*
 * Hands each emitted value, cast to CardsState2, to the screen's renderCards; a value of another
 * type makes the cast throw.
 */
package app.loyalty.cashback.ui

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyCashbackObserver<T>(private val screen: LoyaltyCashbackScreen) : Observer<T> {

    override fun onChanged(t: T) {
        val cardsState = t as CardsState2
        screen.renderCards(cardsState)
    }

}
