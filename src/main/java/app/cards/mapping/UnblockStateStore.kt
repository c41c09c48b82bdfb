package app.cards.mapping

import app.mobile.client.core.session.SessionClearListener
import app.mobile.client.core.session.SessionState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The state that lives as long as the user's session: whoever keeps something for the session
 * listens here to drop it when the session finishes or starts over.
 */
class UnblockStateStore : SessionState {

    override val listeners: MutableList<SessionClearListener> = CopyOnWriteArrayList()

    /** The session is over: MainActivity has finished. */
    fun release() {
        listeners.forEach { it.onSessionFinished() }
    }

    /** The session starts over: the unblock flow has finished. */
    fun clear() {
        listeners.forEach { it.onSessionReset() }
    }
}
