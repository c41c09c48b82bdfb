/*
 * Plain holder that groups the settings screen's widgets so the screen and its listeners can reach
 * them directly. NotificationsSwitchListener, for example, reads the switch's checked state
 * through screen.holder. It has no behaviour of its own: the references are read-only and set once
 * at construction.
 */
package profile.settings.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class ProfileSettingsViews(
    val rootView: View,
    val navBar: NavigationToolBar,
    val notificationsTitle: TextView,
    val notificationsImage: ImageView,
    val notificationsText: TextView,
    val notificationsSwitch: SwitchCompat,
    val notificationsHint: TextView,
    val notificationsInfoBox: ErrorInfobox,
    val repeatButton: TextView,
    val progressBar: BankPreloaderView
)
