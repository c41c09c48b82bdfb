package chat.provider.permissions

import app.config.platform.permissions.runtime.PermissionAware
import app.config.platform.permissions.runtime.PermissionManager

/** The permission manager a screen hands to the views that ask for permissions. */
typealias ScreenSource = PermissionManager

/** A view that asks for permissions through its screen's manager. */
typealias ScreenSourceAware = PermissionAware
