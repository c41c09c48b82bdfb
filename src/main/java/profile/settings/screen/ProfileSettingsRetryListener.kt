/*
 * Click handler that ignores the clicked view and asks the screen model to fetch the push status
 * again.
 */
package profile.settings.screen

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view.ProfileSettingsScreen

class ProfileSettingsRetryListener(
    private val screen: ProfileSettingsScreen
) : (View) -> Unit {

    override fun invoke(view: View) {
        screen.model.getPushStatus()
    }

}
