package app.cards.mapping

import android.app.Activity
import app.config.PermissionSettings

object NavigationHelper {

    /** The system's page of the app, where the user allows what was refused. */
    fun openAppSettings(activity: Activity) = activity.startActivity(PermissionSettings(activity).settingsIntent())
}
