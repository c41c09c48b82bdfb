/*
 * Maps a CalculationDto to a Calculation by copying revenue, and throws NullPointerException when
 * the DTO has no revenue.
 */
package app.deposit.mapper

import app.deposit.model.Calculation
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.CalculationDto

class CalculationMapper {

    fun toCalculationBody(dto: CalculationDto): Calculation {
        return Calculation(
            revenue = dto.revenue!!
        )
    }

}
