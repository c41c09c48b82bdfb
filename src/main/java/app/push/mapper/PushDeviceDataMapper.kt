/*
 * Converts the push device model into its SDK transfer object, handing the nested MFM and FCM
 * parts to their own mappers.
 */
package app.push.mapper

import app.push.model.PushDeviceDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushDeviceDataDto

class PushDeviceDataMapper(
    private val pushMFMDeviceDataMapper: PushMFMDeviceDataMapper,
    private val pushFcmDataMapper: PushFcmDataMapper
) {
    /**
     * Argument order follows the DTO constructor's positional parameters.
     */
    fun map(model: PushDeviceDataModel): PushDeviceDataDto =
        PushDeviceDataDto(
            model.deviceName,
            model.deviceOS,
            model.permissionGranted,
            pushMFMDeviceDataMapper.map(model.mfm),
            pushFcmDataMapper.map(model.fcm)
        )
}
