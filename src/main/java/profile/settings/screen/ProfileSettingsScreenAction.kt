/*
 * No-argument action that calls the screen model's observeUpdates each time it is invoked.
 */
package profile.settings.screen

import ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view.ProfileSettingsScreen

class ProfileSettingsScreenAction(
    private val screen: ProfileSettingsScreen
) : (() -> Unit) {

    override fun invoke() {
        screen.model.observeUpdates()
    }

}
