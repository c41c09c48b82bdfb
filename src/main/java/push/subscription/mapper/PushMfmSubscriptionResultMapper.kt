/*
 * Maps a whole subscription response by combining ResultMapper for the result block and
 * MfmSubscriptionMapper for the data block.
 */
package push.subscription.mapper

import push.subscription.model.PushMfmSubscriptionResultModel
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushMFMSubscriptionResultDto

class PushMfmSubscriptionResultMapper(
    private val resultMapper: ResultMapper,
    private val dataMapper: MfmSubscriptionMapper
) {

    /**
     * A null response still yields a model, with a default result from ResultMapper and null data.
     */
    fun map(from: PushMFMSubscriptionResultDto?): PushMfmSubscriptionResultModel {
        return PushMfmSubscriptionResultModel(
            result = resultMapper.map(from?.result),
            data = from?.data?.let { dataMapper.map(it) }
        )
    }

}
