/*
 * On any click, asks the screen model to dial the number its source holds as cheboksary.
 */
package app.unauth.navigation

import android.view.View
import ru.teltarel.mbdg.android.userstories.unauthorized.unauth.presentation.view.UnAuthScreen

class ButtonClickHandler(private val screen: UnAuthScreen) : (View) -> Unit {

    override fun invoke(it: View) {
        screen.model.callNumber(screen.source.cheboksary)
    }
}
