/*
 * Any click, whichever view sent it, sends the model toward the auth flow.
 */
package app.unauth.navigation

import android.view.View
import ru.teltarel.mbdg.android.userstories.unauthorized.unauth.presentation.view.UnAuthScreen

class RetryClickHandler(private val screen: UnAuthScreen) : (View) -> Unit {

    override fun invoke(it: View) {
        screen.model.showAuthScreen()
    }
}
