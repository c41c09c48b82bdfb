package app.screens

/**
 * The app's activities that one of them can send the user to.
 */
enum class Screen {
    /** MainActivity with its tabs. */
    MAIN,

    /** AuthActivity, the logged-out side and the passcode. */
    AUTH
}
