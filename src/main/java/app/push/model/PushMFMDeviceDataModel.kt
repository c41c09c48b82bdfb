/*
 * MFM device identity and address, with an optional push token.
 */
package app.push.model

data class PushMFMDeviceDataModel(
    val deviceId: String,
    val deviceAddress: String,
    val pushToken: String?
)
