/*
 * Routes a deep link entry to a screen: onCreate reads authorization and session-lock state from
 * the Koin-resolved app component, opens the auth screen if the user is signed out or the session
 * is locked, otherwise opens the main screen, and then closes itself.
 */
package ru.teltarel.mbdg.android.deeplink.activity

import android.app.Activity
import android.os.Bundle
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.bank.mobile.core.session.SessionLockImpl
import org.koin.android.ext.android.getKoin
import org.jetbrains.anko.internals.AnkoInternals
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.MainActivity

class DeeplinkActivty : Activity() {

    /**
     * Resolved lazily, on the first read in onCreate.
     */
    val stateHolder: Lazy<AppComponentImpl> = lazy {
        getKoin().get(AppComponent::class, null, null) as AppComponentImpl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authorized = stateHolder.value.authorization.isAuthorized()
        val locked = (stateHolder.value.sessionLock as SessionLockImpl).locked
        if (!authorized || locked) {
            startActivity(AnkoInternals.createIntent(this, AuthActivity::class.java, arrayOf()))
        } else {
            startActivity(AnkoInternals.createIntent(this, MainActivity::class.java, arrayOf()))
        }
        // Also finishes the activities below this one in the task that share its affinity, so Back
        // does not return here.
        finishAffinity()
    }

}
