package app.session

/** The user's session as the promo splash sees it. */
interface SessionManager {

    /** A session is open: logged in and not locked. */
    val isActive: Boolean
}
