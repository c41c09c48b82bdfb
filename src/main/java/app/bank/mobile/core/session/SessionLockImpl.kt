package app.bank.mobile.core.session

/**
 * In-memory lock: a fresh process starts unlocked, as the passcode screen guards the start.
 */
class SessionLockImpl : SessionLock {

    @Volatile
    var locked: Boolean = false
        private set

    @Volatile
    private var lastActive = System.currentTimeMillis()

    override fun touch() {
        lastActive = System.currentTimeMillis()
    }

    override fun lockIfIdle(timeoutMillis: Long): Boolean {
        if (System.currentTimeMillis() - lastActive > timeoutMillis) {
            locked = true
        }
        return locked
    }

    override fun unlock() {
        locked = false
        touch()
    }
}
