/*
 * Copies a term range DTO into TermRangeForm, where a null id or description throws
 * NullPointerException and sort passes through.
 */
package app.deposit.mapper2

import app.deposit.model3.TermRangeForm
import ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit.TermRangeFormDto

class TermRangeFormMapper {
    fun map(dto: TermRangeFormDto) = TermRangeForm(
        id = dto.id!!,
        description = dto.description!!,
        sort = dto.sort
    )
}
