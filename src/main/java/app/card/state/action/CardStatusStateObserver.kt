/*
 * LiveData observer that casts each emitted value to CardStatusViewState and passes it to the
 * screen's render method.
 */
package app.card.state.action

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen

class CardStatusStateObserver<T>(private val screen: CardStatusScreen): Observer<T> {

    @Override
    override fun onChanged(value: T) {
        // Another value type throws ClassCastException before render runs.
        val state = value as CardStatusViewState

        screen.render(state)
    }
}
