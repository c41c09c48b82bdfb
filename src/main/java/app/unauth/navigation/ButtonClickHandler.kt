package app.unauth.navigation

import android.view.View
import app.config.StringResources
import ru.teltarel.mbdg.android.userstories.unauthorized.unauth.presentation.view.UnAuthScreen

class ButtonClickHandler(private val screen: UnAuthScreen) : (View) -> Unit {

    /**
     * The screen source must be a StringResources; otherwise this cast throws ClassCastException.
     */
    override fun invoke(it: View) {
        screen.model.callNumber(screen.source.cheboksary)
    }
}
