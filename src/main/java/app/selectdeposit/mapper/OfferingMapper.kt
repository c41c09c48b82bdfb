/*
 * Builds an Offering from an OfferingDto, maps each advantage through AdvantageMapper and sorts
 * them ascending by sort value.
 */
package app.selectdeposit.mapper

import app.config.AppConstants
import app.selectdeposit.model.Offering
import ru.teltarel.mbdg.android.client_sdk.dto.saving.selectdeposit.OfferingDto

class OfferingMapper(
    private val mapper: AdvantageMapper
) {

    /**
     * A null title or currency throws. A null code or advantage list becomes empty. formatTitle is
     * the title uppercased with AppConstants.locale.
     */
    fun map(dto: OfferingDto): Offering =
        Offering(
            code = dto.code.orEmpty(),
            title = dto.title!!,
            formatTitle = dto.title!!.uppercase(AppConstants.locale),
            currency = dto.currency!!,
            subTitle = dto.subtitle,
            advantages = dto.advantage.orEmpty().map { mapper.map(it) }.sortedWith(AdvantageComparator())
        )
}
