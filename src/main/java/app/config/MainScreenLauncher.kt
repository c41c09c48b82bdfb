/*
 * Opens the given screen from the activity through openScreen, always passing Screen.MAIN as the
 * other screen.
 */
package app.config

import app.screens.Screen
import app.utils.openScreen
import ru.teltarel.mbdg.android.MainActivity

internal class MainScreenLauncher(private val activity: MainActivity) : (Screen) -> Unit {
    override fun invoke(screen: Screen) {
        openScreen(activity, screen, Screen.MAIN)
    }
}
