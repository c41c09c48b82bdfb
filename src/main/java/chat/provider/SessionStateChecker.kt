/*
 * Reports the session inactive when the session manager, cast to SessionState, is not active.
 */
package chat.provider

import app.cards.mapping.ManageAction
import app.cards.mapping.SessionState
import app.chat.model.SessionInactivityChecker

class SessionStateChecker(private val sessionManager: ManageAction) : SessionInactivityChecker {

    override fun isSessionInactive(): Boolean = !(sessionManager as SessionState).active
}
