/*
 * Push device data: name, OS, permission flag, plus nested MFM and FCM parts.
 */
package app.push.model

data class PushDeviceDataModel(
    val deviceName: String,
    val deviceOS: String,
    val permissionGranted: Boolean,
    val mfm: PushMFMDeviceDataModel,
    val fcm: PushFcmDataModel
)
