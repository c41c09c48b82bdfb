/*
 * Forwards each LiveData change to the screen's renderer; a null value throws before anything
 * renders.
 */
package app.unauth.navigation

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.unauthorized.unauth.presentation.view.UnAuthScreen

class StateObserver(private val screen: UnAuthScreen) : Observer<UnAuthViewState> {

    override fun onChanged(t: UnAuthViewState?) {
        screen.renderState(t!!)
    }
}
