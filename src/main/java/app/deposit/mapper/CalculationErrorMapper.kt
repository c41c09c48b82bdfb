/*
 * Wraps a calculation response into a CalculationError by copying the result metadata field by
 * field and passing the payload to CalculationMapper. Every metadata field stays null when the
 * result block is absent.
 */
package app.deposit.mapper

import app.deposit.model.Calculation
import app.deposit.model.CalculationError
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.CalculationResultDto

class CalculationErrorMapper(
    private val mapper: CalculationMapper
) {

    fun toCalculationError(dto : CalculationResultDto): CalculationError =
        CalculationError(
            id = dto.result?.id,
            code = dto.result?.code,
            message = dto.result?.message,
            status = dto.result?.status,
            timestamp = dto.result?.timestamp,
            isError = dto.data == null,
            data = if (dto.data != null) {
                // This branch runs only when data is non-null, but a null revenue inside it still
                // throws in CalculationMapper.
                mapper.toCalculationBody(dto.data!!)
            } else {
                // With no payload, isError is true and data becomes a zero-revenue placeholder, so
                // callers must check isError rather than a null Calculation.
                Calculation(
                    revenue = BigDecimal.ZERO
                )
            }
        )
}
