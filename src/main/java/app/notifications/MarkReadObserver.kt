/*
 * Observes a value that must be a NotificationReadFlag, sets its needReload to true, then asks the
 * screen to refresh.
 */
package app.notifications

import app.config.events.NotificationReadFlag

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

internal class MarkReadObserver<T>(
        private val screen: NotificationsScreen
): androidx.lifecycle.Observer<T> {

    override fun onChanged(t: T) {
        (t as NotificationReadFlag).needReload = true
        screen.refresh()
    }
}
