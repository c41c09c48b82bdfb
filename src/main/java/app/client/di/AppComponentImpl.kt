package app.client.di

import app.bank.mobile.core.session.SessionLock
import app.cards.mapping.UnblockStateStore
import app.config.PreferenceStore
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.UserSession

/**
 * The app's DI root, created once by Koin from [App.createAppComponent]. Each member creates, on
 * first use, the real class its callers expect.
 */
class AppComponentImpl(
    val app: App,
    private val session: UserSession
) : AppComponent2 {

    override val settings: PreferenceStore
        get() = session.settings

    val authorization: UserSession
        get() = session

    override val sessionLock: SessionLock
        get() = session.sessionLock

    override val unblockStateStore by lazy { UnblockStateStore() }
}
