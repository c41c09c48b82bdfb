package app.mobile.client.core.session

/**
 * Told when the session's state is dropped.
 */
interface SessionClearListener {
    fun onSessionFinished()
    fun onSessionReset()

    /** A new session has begun. */
    fun onSessionStarted() {}
}
