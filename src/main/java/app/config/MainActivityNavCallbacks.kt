package app.config

import app.cards.mapping.ActivityWatcher
import ru.teltarel.mbdg.android.MainActivity

internal class MainActivityNavCallbacks(
    private val activity: MainActivity
) : ActivityWatcher.DelayedCallback {
    override fun onDismiss() {
        activity.getBottomNavigationModel().selectLastActiveItem()
    }

    override fun onShow(p1: Int) {
        activity.getBottomNavigationModel().clearItemSelection()
    }
}
