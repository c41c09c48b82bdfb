package app.utils

import android.app.Activity
import android.content.Intent
import app.bank.mobile.core.session.SessionContext
import app.screens.Screen
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.MainActivity

/**
 * Opens [screen] from [activity], which shows [from]. The passcode is asked for a result, so
 * that [SessionContext] learns whether the session was unlocked.
 */
fun openScreen(activity: Activity, screen: Screen, from: Screen) {
    when (screen) {
        Screen.AUTH -> activity.startActivityForResult(
            Intent(activity, AuthActivity::class.java).putExtra(EXTRA_FROM, from.name),
            SessionContext.UNLOCK_REQUEST
        )
        Screen.MAIN -> activity.startActivity(Intent(activity, MainActivity::class.java))
    }
}
