package app.cards.mapping

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.PermissionSettings

object NavigationHelper {

    /** The system's page of the app, where the user allows what was refused. */
    fun openAppSettings(activity: Activity) = activity.startActivity(PermissionSettings(activity).settingsIntent())

    /** Opens [url] in the browser. */
    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
