package profile.settings.screen

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view.ProfileSettingsScreen

class ProfileSettingsTapListener(
    private val screen: ProfileSettingsScreen
) : (View) -> Unit {

    /**
     * The clicked view is ignored; every tap opens the app settings the same way.
     */
    override fun invoke(view: View) {
        screen.model.refreshSettings()
    }

}
