/*
 * Converts a TermRangeDto to a TermRange; a null id, description or rate throws
 * NullPointerException.
 */
package telvolin.mapper

import ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin.TermRangeDto
import telvolin.model.TermRange

class TermRangeMapper {
    fun map(dto: TermRangeDto) = TermRange(
        id = dto.id!!,
        description = dto.description!!,
        rate = dto.rate!!,
        sort = dto.sort
    )
}
