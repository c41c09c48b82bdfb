package app.config

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Where the user changes the app's permissions: the system's page of the app. */
class PermissionSettings(private val context: Context) {

    fun settingsIntent(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
