/*
 * Hands each received index to MainActivity.selectBottomNavItem for this activity.
 */
package app.config

import ru.teltarel.mbdg.android.MainActivity

internal class MainActivityIndexHandler(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        MainActivity.selectBottomNavItem(activity, p1)
    }
}
