/*
 * Assembles the domain PreconditionForm from its DTO. Nested feature and account lists are
 * converted through FeatureMapper and AccountMapper, and the optional product flags and hints are
 * copied as they are.
 */
package app.deposit.mapper

import app.deposit.model.PreconditionForm
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.PreconditionFormDto

/**
 * Neither child mapper holds state; they are used only to convert the nested lists.
 */
class PreconditionFormMapper(
    private val featureMapper: FeatureMapper,
    private val accountMapper: AccountMapper,
) {

    /**
     * issueId, title, currency, subtitle and conditionLink are read with !! and throw when absent,
     * and one bad feature or account entry throws too. code, feature and account fall back to
     * empty lists when null, so a DTO with no features yields an empty features list. The DTO's
     * subtitle is stored as subTitle.
     */
    fun toPreconditionForm(dto: PreconditionFormDto): PreconditionForm {
        return PreconditionForm(
            issueId = dto.issueId!!,
            code = dto.code.orEmpty(),
            title = dto.title!!,
            currency = dto.currency!!,
            subTitle = dto.subtitle!!,
            features = dto.feature.orEmpty().map { it -> featureMapper.toFeature(it) },
            replenishment = dto.replenishment,
            replenishmentHint = dto.replenishmentHint,
            withdrawal = dto.withdrawal,
            withdrawalHint = dto.withdrawalHint,
            renewal = dto.renewal,
            renewalHint = dto.renewalHint,
            preferentialClosing = dto.preferentialClosing,
            preferentialClosingHint = dto.preferentialClosingHint,
            capitalization = dto.capitalization,
            capitalizationReadOnly = dto.capitalizationReadOnly,
            capitalizationHint = dto.capitalizationHint,
            rateHint = dto.rateHint,
            termHint = dto.termHint,
            revenueHint = dto.revenueHint,
            account = dto.account.orEmpty().map { it -> accountMapper.toAccount(it) },
            conditionLink = dto.conditionLink!!
        )
    }
}
