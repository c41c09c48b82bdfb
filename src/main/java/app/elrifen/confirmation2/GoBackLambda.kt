/*
 * Parameterless callback that calls goBack on the screen's model every time it is invoked.
 */
package app.elrifen.confirmation2

import ru.teltarel.mbdg.android.userstories.authorized.profilestory.elrifen.view.ElriFenConfirmationScreen

class GoBackLambda(val screen: ElriFenConfirmationScreen) : () -> Unit {

    override fun invoke() {
        screen.model.goBack()
    }
}
