/*
 * Maps domain models to PushService calls. Each method awaits a suspend service call and passes
 * the response through the subscription result mapper into a PushMfmSubscriptionResultModel.
 */
package app.push

import app.profile.settings.push.mapper.PushSetDeviceStatusDataMapper
import app.profile.settings.push.model.PushSetDeviceStatusDataModel
import app.push.mapper.PushDeviceDataMapper
import push.subscription.mapper.PushMfmSubscriptionResultMapper
import push.subscription.model.PushMfmSubscriptionResultModel
import ru.teltarel.mbdg.android.client_sdk.services.PushService

class PushRepositoryImpl(
    val service: PushService,
    val pushDeviceDataMapper: PushDeviceDataMapper,
    private val pushSetDeviceStatusDataMapper: PushSetDeviceStatusDataMapper,
    private val pushMFMSubscriptionResultMapper: PushMfmSubscriptionResultMapper
): PushRepository {

    /**
     * The status model is converted to a DTO first, because the service accepts only the DTO form.
     */
    suspend fun registerMFM(data: PushSetDeviceStatusDataModel): PushMfmSubscriptionResultModel {
        val dto = pushSetDeviceStatusDataMapper.toDto(data)
        val setResult = service.setDeviceStatus(dto)
        return pushMFMSubscriptionResultMapper.map(setResult);
    }

    /**
     * It queries by the raw muid string alone, so no request mapping is needed.
     */
    suspend fun getRegisterStatus(muid: String): PushMfmSubscriptionResultModel {
        val setResult = service.getMfmRegisterStatus(muid)
        return pushMFMSubscriptionResultMapper.map(setResult)
    }
}
