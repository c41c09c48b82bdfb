/*
 * No-argument callback that calls navigateForward on the screen's model each time it runs.
 */
package app.card.state.action

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen

class CardStatusRetryAction(private val screen: CardStatusScreen) : () -> Unit {

    override fun invoke() {
        screen.model.navigateForward()
    }
}
