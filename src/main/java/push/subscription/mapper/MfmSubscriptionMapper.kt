/*
 * Converts the SDK's MFM subscription DTO into the app model field by field. The optional alert
 * goes through PushAlertMapper, and a null alert stays null.
 */
package push.subscription.mapper

import push.subscription.model.MfmSubscriptionModel
import ru.teltarel.mbdg.android.client_sdk.dto.push.MFMSubscriptionDto

class MfmSubscriptionMapper(private val alertMapper: PushAlertMapper) {

    fun map(dto: MFMSubscriptionDto): MfmSubscriptionModel = with(dto) {
        MfmSubscriptionModel(
            deviceId = deviceId,
            activated = activated,
            alert = alert?.let { alertMapper.map(it) },
            editFlag = editFlag
        )
    }

}
