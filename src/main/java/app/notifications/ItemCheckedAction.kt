/*
 * Adapts a two-argument list callback so that checking or unchecking an item passes the item and
 * its flag to the screen's view model.
 */
package app.notifications

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

internal class ItemCheckedAction(
        private val screen: NotificationsScreen
): Function2<NotificationModel, Boolean, Unit> {

    override fun invoke(item: NotificationModel, b: Boolean) {
        screen.viewModel.setNotificationOpen(item, b)
    }
}
