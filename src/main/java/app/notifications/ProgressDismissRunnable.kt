/*
 * Runnable that dismisses the screen's preloader, reached through the static getViews accessor,
 * whenever it runs.
 */
package app.notifications

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

internal class ProgressDismissRunnable(
        private val screen: NotificationsScreen
): Runnable {

    override fun run() {
        NotificationsScreen.getViews(screen).progress.dismiss()
    }
}
