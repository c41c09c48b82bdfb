package app.unblock.audit

import androidx.fragment.app.FragmentActivity
import app.screens.Screen
import app.utils.openScreen

/** Opens the app's other activities from the unblocking (the passcode when the session locks). */
class ActivityNavigator(private val activity: FragmentActivity) : (Screen) -> Unit {
    override fun invoke(screen: Screen) = openScreen(activity, screen, Screen.AUTH)
}
