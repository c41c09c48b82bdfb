/*
 * Turns a form response into ThresholdFormError, copying the result fields as given and mapping
 * the form only when data exists.
 */
package telvolin.mapper

import ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin.ThresholdFormResultDto
import telvolin.model.ThresholdForm
import telvolin.model.ThresholdFormError

class ThresholdFormResultMapper(
    private val thresholdFormMapper: ThresholdFormMapper
) {
    /**
     * isError is true exactly when data is null, and then data holds a placeholder form with empty
     * strings and lists, so it is never null.
     */
    fun map(dto: ThresholdFormResultDto) = ThresholdFormError(
        id = dto.result?.id,
        code = dto.result?.code,
        message = dto.result?.message,
        status = dto.result?.status,
        timestamp = dto.result?.timestamp,
        isError = dto.data == null,
        data = dto.data?.let { thresholdFormMapper.map(it) } ?: ThresholdForm("", emptyList(), "", emptyList())
    )
}
