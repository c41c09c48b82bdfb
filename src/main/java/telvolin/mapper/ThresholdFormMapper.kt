/*
 * Converts a ThresholdFormDto to a ThresholdForm, mapping each threshold through ThresholdMapper.
 */
package telvolin.mapper

import ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin.ThresholdFormDto
import telvolin.model.ThresholdForm

class ThresholdFormMapper(
    private val thresholdMapper: ThresholdMapper
) {
    /**
     * A null issueId or currency throws, while a null code or threshold list becomes empty.
     */
    fun map(dto: ThresholdFormDto) = ThresholdForm(
        issueId = dto.issueId!!,
        code = dto.code.orEmpty(),
        currency = dto.currency!!,
        thresholds = dto.threshold.orEmpty().map(thresholdMapper::map)
    )
}
