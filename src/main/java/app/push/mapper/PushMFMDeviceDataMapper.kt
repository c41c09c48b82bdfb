/*
 * Copies device id, address and push token into the SDK DTO; a null token passes through
 * unchanged.
 */
package app.push.mapper

import app.push.model.PushMFMDeviceDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushMFMDeviceDataDto

class PushMFMDeviceDataMapper {
    fun map(model: PushMFMDeviceDataModel): PushMFMDeviceDataDto {
        return PushMFMDeviceDataDto(
            model.deviceId,
            model.deviceAddress,
            model.pushToken
        )
    }
}
