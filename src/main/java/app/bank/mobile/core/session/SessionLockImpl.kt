package app.bank.mobile.core.session

/**
 * In-memory lock: a fresh process starts unlocked, as the passcode screen guards the start.
 */
class SessionLockImpl : SessionLock {

    @Volatile
    var locked: Boolean = false
        private set

    override fun lock() {
        locked = true
    }

    override fun unlock() {
        locked = false
    }
}
