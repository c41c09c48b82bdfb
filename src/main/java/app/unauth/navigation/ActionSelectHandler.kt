/*
 * Turns a selected position into the adapter's item at that index and passes that action to the
 * screen model.
 */
package app.unauth.navigation

import ru.teltarel.mbdg.android.userstories.unauthorized.unauth.presentation.view.UnAuthScreen

internal class ActionSelectHandler(private val screen: UnAuthScreen) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val action = screen.adapter.items[index]
        screen.model.handleAction(action)
    }
}
