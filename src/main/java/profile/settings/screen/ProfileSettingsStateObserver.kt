/*
 * Observer that passes each emitted ProfileSettingsViewState straight to the screen's render
 * method, so the screen redraws in the order states arrive.
 */
package profile.settings.screen

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view.ProfileSettingsScreen

class ProfileSettingsStateObserver<T>(
    private val screen: ProfileSettingsScreen
) : Observer<ProfileSettingsViewState> {

    override fun onChanged(viewState: ProfileSettingsViewState) {
        screen.render(viewState)
    }

}
