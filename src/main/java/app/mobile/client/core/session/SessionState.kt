package app.mobile.client.core.session

/**
 * The state kept for the user's session: whoever keeps something for the session adds a
 * [SessionClearListener] here to drop it when the session finishes or starts over.
 */
interface SessionState {
    val listeners: MutableList<SessionClearListener>
}
