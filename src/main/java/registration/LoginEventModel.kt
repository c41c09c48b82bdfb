package registration

import ru.teltarel.mbdg.android.client_sdk.dto.Channel
import ru.teltarel.mbdg.android.client_sdk.dto.auth.Login

/**
 * @param authMethod Документ `Login`
 * @param deviceId Идентификатор устройства
 * @param channel Документ `Channel`
 * @param appVersion Версия приложения
 * @param appProtocol Протокол приложения
 * @param latitude Широта точки входа
 * @param longitude Долгота точки входа
 * @param os Операционная система
 * @param userAgent User-agent
 */
data class LoginEventModel(
    val authMethod: Login,
    val deviceId: String,
    val channel: Channel,
    val appVersion: String,
    val appProtocol: String,
    val latitude: String?,
    val longitude: String?,
    val os: String?,
    val userAgent: String?
)
