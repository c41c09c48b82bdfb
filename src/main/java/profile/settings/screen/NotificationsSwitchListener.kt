/*
 * Click handler that ignores the clicked view and passes the notifications switch's current
 * checked state to the screen model's registerMFM.
 */
package profile.settings.screen

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view.ProfileSettingsScreen

class NotificationsSwitchListener(
    private val screen: ProfileSettingsScreen
) : (View) -> Unit {

    override fun invoke(view: View) {
        screen.model.registerMFM(screen.holder.notificationsSwitch.isChecked)
    }

}
