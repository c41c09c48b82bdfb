package app.config.events

/** Tells the notifications centre that the bank's notifications were stored anew, so it lists them again. */
class NotificationReadFlag {
    var needReload = false
}
