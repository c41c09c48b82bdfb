package app.card.state.action

import android.content.DialogInterface
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen

class CardStatusDismissListener(private val screen: CardStatusScreen) : DialogInterface.OnDismissListener {

    /**
     * Ignores which dialog closed; always hides the screen's progress view.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        screen.modal.hide()
    }
}
