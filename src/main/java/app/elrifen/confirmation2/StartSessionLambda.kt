/*
 * Click handler that ignores the clicked view and calls startSession on the screen's model for
 * each click.
 */
package app.elrifen.confirmation2

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.elrifen.view.ElriFenConfirmationScreen

class StartSessionLambda(val screen: ElriFenConfirmationScreen) : (View) -> Unit {

    override fun invoke(it: View) {
        screen.model.startSession()
    }
}
