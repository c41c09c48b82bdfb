/*
 * Click handler that ignores which view was clicked and calls navigateToAlternative on the
 * screen's model.
 */
package app.card.state.action

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen

class CardStatusReloadAction(private val screen: CardStatusScreen) : (View) -> Unit {

    override fun invoke(view: View) {
        screen.model.navigateToAlternative()
    }
}
