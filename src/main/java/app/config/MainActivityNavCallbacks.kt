/*
 * Drives the activity's bottom navigation model from a delayed callback. Dismissal selects the
 * last active item again, and showing clears the selection without using the integer argument.
 */
package app.config

import app.cards.mapping.ActivityWatcher
import ru.teltarel.mbdg.android.MainActivity

internal class MainActivityNavCallbacks(
    private val activity: MainActivity
) : ActivityWatcher.DelayedCallback {
    override fun onDismiss() {
        MainActivity.getBottomNavigationModel(activity).selectLastActiveItem()
    }

    override fun onShow(p1: Int) {
        MainActivity.getBottomNavigationModel(activity).clearItemSelection()
    }
}
