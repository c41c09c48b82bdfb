/*
 * Converts between the domain models of the create and update payment calls and the client SDK's
 * DTOs. toBody copies the request fields one to one. toResult turns the response, which carries a
 * result or an error, into one ChargePaymentResult flagged by isError. The mapper holds no state,
 * and one instance serves both the create and the update calls.
 */
package app.chargepay.mapper

import app.chargepay.repository.model.ChargePaymentData
import app.chargepay.repository.model.ChargePaymentModel
import app.chargepay.repository.model.ChargePaymentResult
import app.chargepay.repository.model.ChargeStatus
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentResultErrorDto
import java.math.BigDecimal

class ChargePaymentMapper {

    /**
     * The same body shape serves both the create and the update requests.
     */
    fun toBody(model: ChargePaymentModel): ChargePaymentBodyDto {
        return ChargePaymentBodyDto(
            chargeId = model.chargeId,
            payerAccCode = model.payerAccCode,
            source = model.source
        )
    }

    /**
     * Maps the service response to the domain result; throws if it carries neither a result nor an error.
     */
    fun toResult(dto: ChargePaymentResultErrorDto): ChargePaymentResult {
        // A response that carries both result and error maps as a success, because result is
        // checked first.
        return if (dto.result != null) {
            // When data is present, amount, currency and id must be non-null, or the `!!` throws
            // NullPointerException; a missing issuerFee becomes BigDecimal.ZERO, so a null fee
            // reads the same as a fee of 0.
            val result = dto.result!!
            // ChargeStatus.valueOf throws IllegalArgumentException for an unrecognized status
            // string.
            ChargePaymentResult(
                id = result.result?.id,
                code = result.result?.code,
                message = result.result?.message,
                isError = false,
                data = result.data?.let { data ->
                    ChargePaymentData(
                        amount = data.amount!!,
                        createdDate = data.createdDate,
                        currency = data.currency!!,
                        id = data.id!!,
                        idempotenceKey = data.idempotenceKey,
                        issuerFee = data.issuerFee ?: BigDecimal.ZERO,
                        payeeName = data.payeeName,
                        purpose = data.purpose,
                        status = data.status?.let { ChargeStatus.valueOf(it) },
                        updatedDate = data.updatedDate
                    )
                }
            )
        } else if (dto.error != null) {
            val error = dto.error!!
            // On error, data is null and only id, code and message are kept.
            ChargePaymentResult(
                id = error.id,
                code = error.code,
                message = error.message,
                isError = true,
                data = null
            )
        } else {
            // This is thrown only when both result and error are null.
            throw IllegalStateException("ChargePayment result and error is NULL!")
        }
    }
}
