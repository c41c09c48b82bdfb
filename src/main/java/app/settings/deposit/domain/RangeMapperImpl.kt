/*
 * Turns a TermRange into a TermRangeModel, copying id, description and rate and adding a label
 * such as "5.5 %", with a non-breaking space before the sign.
 */
package app.settings.deposit.domain

import telvolin.model.TermRange
import fenletix.screen.model.TermRangeModel

internal class RangeMapperImpl : RangeMapper {

    fun mapRange(range: TermRange): TermRangeModel {
        return TermRangeModel(
            range.id,
            range.description,
            range.rate,
            "${range.rate}\u00A0%"
        )
    }
}
