package app.notifications

import androidx.navigation.NavController
import app.livedata.LiveEvent

/**
 * The notifications centre's way out: the view model posts a navigation, the screen runs it on its
 * NavController once.
 */
class NotificationsRouterImpl : NotificationsRouter {
    val navigationCommands = LiveEvent<(NavController) -> Unit>()
}
