package app.notifications

/**
 * Declares no members; the view model casts it to NotificationsRouterImpl to post navigation
 * commands.
 */
interface NotificationsRouter {

}
