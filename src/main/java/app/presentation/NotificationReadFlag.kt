package app.presentation

/** A value a view model hands a screen once: the screen marks it [isRead] when it has acted on it. */
open class NotificationReadFlag<T>(val data: T) {
    var isRead = false
}
