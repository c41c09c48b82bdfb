package app.config

/**
 * Holder for different application flags used by the app.
 */
object AppFlags {
    var debugEnabled = false
}
