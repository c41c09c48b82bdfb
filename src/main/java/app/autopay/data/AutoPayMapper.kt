/*
 * Converts between the client SDK's autopay DTOs and the app's autopay models. Responses come in
 * through toListResult and toDataResult, which copy the result envelope and pass each payload item
 * to toItem. Requests go out through toCreateBodyDto. The class holds no state.
 */
package app.autopay.data

import autopay.model.AutoPayCurrency
import autopay.model.AutoPayLimitType
import autopay.model.AutoPayStatus
import autopay.model.MobileAutoPay
import autopay.model.MobileAutoPayCreateBody
import autopay.model.MobileAutoPayDataResult
import autopay.model.MobileAutoPayListDataResult
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayCreateBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayCurrencyDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayLimitTypeDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayListDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayStatusDto
import java.math.BigDecimal

class AutoPayMapper() {

    /**
     * Code, id, message, status and timestamp come from dto.result and become null when result is
     * null. The second argument is always null and the seventh always false. A null data list
     * stays null, an empty one stays empty, and each element goes through toItem in order.
     */
    fun toListResult(dto: MobileAutoPayListDataResultDto): MobileAutoPayListDataResult {
        return MobileAutoPayListDataResult(
            dto.result?.code,
            null,
            dto.result?.id,
            dto.result?.message,
            dto.result?.status,
            dto.result?.timestamp,
            false,
            dto.data?.map { toItem(it) },
        )
    }

    /**
     * Builds the same envelope as toListResult, but data is a single item: null stays null,
     * otherwise it goes through toItem.
     */
    fun toDataResult(dto: MobileAutoPayDataResultDto): MobileAutoPayDataResult {
        return MobileAutoPayDataResult(
            dto.result?.code,
            null,
            dto.result?.id,
            dto.result?.message,
            dto.result?.status,
            dto.result?.timestamp,
            false,
            dto.data?.let { toItem(it) }
        )
    }

    /**
     * Defaults missing values: missing strings become empty and missing amounts become
     * BigDecimal.ZERO, so a DTO with only payId set yields zero amounts. providerName, imageUrl,
     * enabled and createdDate are copied with their nulls.
     */
    fun toItem(dto: MobileAutoPayDto): MobileAutoPay {
        return MobileAutoPay(
            payId = dto.payId.orEmpty(),
            payName = dto.payName.orEmpty(),
            payCurrency = when (dto.payCurrency) {
                // A missing currency is read as RUB. Because this when must be exhaustive, a new
                // DTO currency constant will not compile until it has a branch here.
                MobileAutoPayCurrencyDto.RUB, null -> AutoPayCurrency.RUB
            },
            cardId = dto.cardId.orEmpty(),
            amountPay = dto.amountPay ?: BigDecimal.ZERO,
            rechargeThreshold = dto.rechargeThreshold ?: BigDecimal.ZERO,
            limitAmount = dto.limitAmount ?: BigDecimal.ZERO,
            providerId = dto.providerId.orEmpty(),
            phoneNumber = dto.phoneNumber.orEmpty(),
            status = when (dto.status) {
                // A missing status is read as PROCESSING.
                MobileAutoPayStatusDto.PROCESSING, null -> AutoPayStatus.PROCESSING
                MobileAutoPayStatusDto.SUBSCRIBED -> AutoPayStatus.SUBSCRIBED
                MobileAutoPayStatusDto.FAILED -> AutoPayStatus.FAILED
                MobileAutoPayStatusDto.DELETED -> AutoPayStatus.DELETED
                MobileAutoPayStatusDto.DISABLED -> AutoPayStatus.DISABLED
            },
            providerName = dto.providerName,
            imageUrl = dto.imageUrl,
            enabled = dto.enabled,
            createdDate = dto.createdDate
        )
    }

    /**
     * Copies fields with no defaults, unlike toItem. Its enum branches are exhaustive, so a new
     * currency or limit type must be mapped here before it compiles.
     */
    fun toCreateBodyDto(entity: MobileAutoPayCreateBody): MobileAutoPayCreateBodyDto {
        return MobileAutoPayCreateBodyDto(
            payName =  entity.payName,
            payCurrency = when (entity.payCurrency) {
                AutoPayCurrency.RUB -> MobileAutoPayCurrencyDto.RUB
            },
            cardId = entity.cardId,
            limitAmount = entity.limitAmount,
            amountPay = entity.amountPay,
            rechargeThreshold = entity.rechargeThreshold,
            limitType = when (entity.limitType) {
                AutoPayLimitType.MONTHLY -> MobileAutoPayLimitTypeDto.MONTHLY
            },
            providerId = entity.providerId,
            phoneNumber = entity.phoneNumber
        )
    }

}
