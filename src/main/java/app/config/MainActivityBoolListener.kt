/*
 * Copies each keyboard visibility change into the activity's navigationStateLiveData by setting
 * its value, which LiveData only allows on the main thread.
 */
package app.config

import app.cards.mapping.KeyboardVisibilityPopup
import ru.teltarel.mbdg.android.MainActivity

internal class MainActivityBoolListener(
    private val activity: MainActivity
) : KeyboardVisibilityPopup.KeyboardVisibilityListener {
    override fun onVisibilityChanged(visible: Boolean) {
        activity.navigationStateLiveData.value = visible
    }
}
