package platform.mobile.core.app

/** The app's settings of the permissions it asks for. */
interface PermissionSettings
