/*
 * Converts a ThresholdDto to a Threshold whose term ranges are mapped and ordered ascending by
 * sort.
 */
package telvolin.mapper

import ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin.ThresholdDto
import telvolin.model.Threshold

class ThresholdMapper(
    private val termRangeMapper: TermRangeMapper
) {
    /**
     * A null minSum or maxSum throws, and a null term list yields no ranges.
     */
    fun map(dto: ThresholdDto) = Threshold(
        minSum = dto.minSum!!,
        maxSum = dto.maxSum!!,
        ranges = dto.term.orEmpty()
            .map(termRangeMapper::map)
            .sortedWith(TermRangeComparator())
    )
}
