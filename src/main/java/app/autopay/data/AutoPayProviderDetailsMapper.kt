/*
 * Turns the SDK's provider-details response into MobileAutoPayProviders. It copies the result
 * envelope the same way AutoPayMapper does and maps each provider entry inline.
 */
package app.autopay.data

import autopay.model.AutoPayCurrency
import autopay.model.MobileAutoPayProviderSumItem
import autopay.model.MobileAutoPayProviders
import app.autopay.model.MobileAutoPayProviderDetail
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayCurrencyDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayProviderDetailsDataResultDto
import java.math.BigDecimal

class AutoPayProviderDetailsMapper() {

    /**
     * The repository uses this for both the provider list and single-provider lookups. A null data
     * list stays null. Each entry gets an empty providerId and providerName when they are missing,
     * while providerConfigId, imageUrl and the min and max thresholds keep their nulls.
     */
    fun toProviderDetails(dto: MobileAutoPayProviderDetailsDataResultDto): MobileAutoPayProviders {
        return MobileAutoPayProviders(
            dto.result?.code,
            null,
            dto.result?.id,
            dto.result?.message,
            dto.result?.status,
            dto.result?.timestamp,
            false,
            dto.data?.map { dto ->
                MobileAutoPayProviderDetail(
                    providerConfigId = dto.providerConfigId,
                    imageUrl = dto.imageUrl,
                    providerId = dto.providerId.orEmpty(),
                    currency = when (dto.currency) {
                        // A missing currency falls back to RUB, the only constant this when
                        // handles.
                        MobileAutoPayCurrencyDto.RUB, null -> AutoPayCurrency.RUB
                    },
                    providerName = dto.providerName.orEmpty(),
                    maxRechargeThreshold = dto.maxRechargeThreshold,
                    minRechargeThreshold = dto.minRechargeThreshold,
                    fixRechargeThreshold = dto.fixRechargeThreshold?.map { dto ->
                        MobileAutoPayProviderSumItem(
                            sum = dto.sum ?: BigDecimal.ZERO,
                            sort = dto.sort ?: BigDecimal.ZERO
                        )
                    }
                )
            }
        )
    }

}
