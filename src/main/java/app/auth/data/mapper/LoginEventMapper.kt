/*
 * Converts the domain login event into the SDK transport DTO.
 */
package app.auth.data.mapper

import registration.LoginEventModel
import ru.teltarel.mbdg.android.client_sdk.dto.auth.LoginEventDto

class LoginEventMapper {

    /**
     * Fields are copied one to one, so a field added to the model must also be added here to reach
     * the server.
     */
    fun toLoginEventDto(model: LoginEventModel) = LoginEventDto(
        authMethod = model.authMethod,
        deviceId = model.deviceId,
        channel = model.channel,
        appVersion = model.appVersion,
        appProtocol = model.appProtocol,
        latitude = model.latitude,
        longitude = model.longitude,
        os = model.os,
        userAgent = model.userAgent
    )
}
