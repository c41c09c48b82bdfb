package app.bank.mobile.core.session

/**
 * Locks the session after the user has been away too long; the passcode unlocks it.
 */
interface SessionLock {
    fun lock()
    fun unlock()
}
