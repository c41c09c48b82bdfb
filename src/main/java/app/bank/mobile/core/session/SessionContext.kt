package app.bank.mobile.core.session

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.client.di.AppComponent
import app.screens.Screen
import app.ui.cards.TimeoutConfig
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.get

/**
 * The session as one activity sees it, between its onStart and onStop: back after more than
 * [TimeoutConfig.timeout] seconds away, the session locks and [navigator] opens the passcode;
 * the passcode's result unlocks it, or the activity closes.
 */
class SessionContext(
    private val activity: FragmentActivity,
    private val navigator: ((Screen) -> Unit)?
) {

    val appComponent: AppComponent
        get() = activity.get()

    private val lock: SessionLock
        get() = appComponent.sessionLock

    /** Whether a logged-in user's session is locked now, so that the passcode has to open it before anything else shows. */
    val isSessionActive: Boolean
        get() = appComponent.settings.isAuthorized && lock.lockIfIdle(TimeUnit.SECONDS.toMillis(TimeoutConfig.timeout.toLong()))

    fun start() {
        if (lock.lockIfIdle(TimeUnit.SECONDS.toMillis(TimeoutConfig.timeout.toLong()))) {
            navigator?.invoke(Screen.AUTH)
        }
    }

    fun stop() {
        lock.touch()
    }

    fun userInteraction() {
        lock.touch()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != UNLOCK_REQUEST) return
        if (resultCode == Activity.RESULT_OK) {
            lock.unlock()
        } else {
            activity.finish()
        }
    }

    companion object {
        /** The request code of the passcode opened to unlock the session. */
        const val UNLOCK_REQUEST = 0x5E55
    }
}
