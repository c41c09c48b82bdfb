/*
 * Maps the FCM model to its DTO; a null token becomes the text "null".
 */
package app.push.mapper

import app.push.model.PushFcmDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushFcmDataDto

class PushFcmDataMapper {
    fun map(model: PushFcmDataModel): PushFcmDataDto =
        PushFcmDataDto(
            model.pushToken.toString()
        )
}
