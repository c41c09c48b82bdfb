package app.config.features.unauthorized.common.permissions.settings

import android.app.Activity
import app.config.PermissionSettings
import app.unblock.audit.UnblockContract

/** Opens the system's page of the app, where the user allows what was refused. */
fun Activity.openPermissionSettings(source: UnblockContract) {
    startActivity(PermissionSettings(this).settingsIntent())
}
