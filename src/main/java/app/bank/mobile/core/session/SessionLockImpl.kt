package app.bank.mobile.core.session

/**
 * In-memory lock: a fresh process starts locked, until the passcode screen unlocks it.
 */
class SessionLockImpl : SessionLock {

    @Volatile
    var locked: Boolean = true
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
