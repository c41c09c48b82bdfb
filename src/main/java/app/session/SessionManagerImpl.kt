package app.session

import app.bank.mobile.core.session.SessionLockImpl
import ru.teltarel.mbdg.android.UserSession

/** The session of [session]; the promo splash is due once in it, until [splashPending] is cleared. */
class SessionManagerImpl(private val session: UserSession) : SessionManager {

    @Volatile
    var splashPending = true

    override val isActive: Boolean
        get() = session.isAuthorized() && !(session.sessionLock as SessionLockImpl).locked
}
