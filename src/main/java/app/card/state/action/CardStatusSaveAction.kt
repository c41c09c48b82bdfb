/*
 * Click handler that reads a status and card id from the screen and hands both to the model.
 */
package app.card.state.action

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen

class CardStatusSaveAction(private val screen: CardStatusScreen) : (View) -> Unit {

    override fun invoke(view: View) {
        // With no status read, it returns without calling the model.
        val cardStatus = screen.readCardStatus() ?: return
        val cardId = screen.getCardId().toString()

        screen.model.setCardStatus(cardId, cardStatus)
    }
}
