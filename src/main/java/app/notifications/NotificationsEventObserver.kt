/*
 * Observes view-state updates and passes each one, cast to NotificationsViewState, with the screen
 * to the static renderState.
 */
package app.notifications

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

internal class NotificationsEventObserver<T>(
        private val screen: NotificationsScreen
): androidx.lifecycle.Observer<T> {

    override fun onChanged(t: T) {
        NotificationsScreen.renderState(screen, t as NotificationsViewState)
    }
}
