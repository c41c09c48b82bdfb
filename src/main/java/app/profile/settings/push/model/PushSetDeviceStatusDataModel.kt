/*
 * Holds a device's push registration state; of all its fields, only pushToken may be null.
 */
package app.profile.settings.push.model

data class PushSetDeviceStatusDataModel(
    val activated: Boolean,
    val deviceId: String,
    val deviceAddress: String,
    val pushToken: String?,
    val deviceName: String,
    val deviceOS: String,
    val permissionGranted: Boolean
)
