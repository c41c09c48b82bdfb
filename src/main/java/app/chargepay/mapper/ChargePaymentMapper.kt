package app.chargepay.mapper

import app.chargepay.repository.model.ChargePaymentData
import app.chargepay.repository.model.ChargePaymentModel
import app.chargepay.repository.model.ChargePaymentResult
import app.chargepay.repository.model.ChargeStatus
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentResultErrorDto

class ChargePaymentMapper {

    /**
     * The same body serves both create and update.
     */
    fun toBody(model: ChargePaymentModel): ChargePaymentBodyDto {
        return ChargePaymentBodyDto(
            amount = model.amount,
            currency = model.currency,
            purpose = model.purpose
        )
    }

    /**
     * Maps the service response to the domain result; throws if it carries neither a result nor an error.
     */
    fun toResult(dto: ChargePaymentResultErrorDto): ChargePaymentResult {
        // The result wins over the error when both are present.
        return if (dto.result != null) {
            // The DTO property comes from another module, so it cannot be smart-cast after the
            // null check.
            val result = dto.result!!
            // ChargeStatus.valueOf throws IllegalArgumentException for an unrecognized status
            // string. Source is always null on success.
            ChargePaymentResult(
                id = result.meta.id,
                source = null,
                type = result.meta.type,
                title = result.meta.title,
                code = result.meta.code,
                detail = result.meta.detail,
                isError = false,
                data = ChargePaymentData(
                    amount = result.data.amount,
                    createdDate = result.data.createdDate,
                    currency = result.data.currency,
                    id = result.data.id,
                    idempotenceKey = result.data.idempotenceKey,
                    issuerFee = result.data.issuerFee,
                    payeeName = result.data.payeeName,
                    purpose = result.data.purpose,
                    status = ChargeStatus.valueOf(result.data.status),
                    updatedDate = result.data.updatedDate
                )
            )
        } else if (dto.error != null) {
            // Error responses carry no data, so data stays null and isError is true.
            val error = dto.error!!
            ChargePaymentResult(
                id = error.id,
                source = error.source,
                type = error.type,
                title = error.title,
                code = error.code,
                detail = error.detail,
                isError = true,
                data = null
            )
        } else {
            // Reached only when the response carries neither result nor error.
            throw IllegalStateException("ChargePayment result and error is NULL!")
        }
    }
}
