package app.bank.mobile.core.session

/**
 * Locks the session after the user has been away too long; the passcode unlocks it.
 */
interface SessionLock {

    /** The user acted or left: the idle time counts from now. */
    fun touch()

    /** Locks the session if it was idle longer than [timeoutMillis]; returns whether it is locked. */
    fun lockIfIdle(timeoutMillis: Long): Boolean

    fun unlock()
}
