package ru.teltarel.mbdg.android

import app.bank.mobile.core.session.SessionLock
import app.bank.mobile.core.session.SessionLockImpl
import app.config.PreferenceStore

/**
 * The user's session on this device: the stored authorization, the lock that an idle session
 * falls into, and the user's id once signed in.
 */
class UserSession(val settings: PreferenceStore) {

    val sessionLock: SessionLock = SessionLockImpl()

    fun isAuthorized(): Boolean = settings.isAuthorized

    fun userId(): String? = settings.preferences.getString("USER_ID", null)
}
