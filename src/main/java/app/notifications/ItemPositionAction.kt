/*
 * Adapts a two-argument list callback so that an item and its position go to the view model's
 * removeNotificationAt.
 */
package app.notifications

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

internal class ItemPositionAction(
        private val screen: NotificationsScreen
): Function2<NotificationModel, Int, Unit> {

    override fun invoke(item: NotificationModel, int: Int) {
        screen.viewModel.removeNotificationAt(item, int)
    }
}
