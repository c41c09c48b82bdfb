package tariff.domain

import app.userstories.authorized.profilestory.tariff.domain.TariffRepository
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.domain.models.TariffCommissionGroup

/** Whether a tariff still serves the user (else the bank has no package for them there). */
enum class TariffRelevance { RELEVANT, IRRELEVANT }

/** A tariff of the user's at one of the bank's branches: its package code, name and commissions. */
data class Tariff(
    val id: String,
    val name: String,
    val branchName: String?,
    val options: List<TariffCommissionGroup>,
    val relevance: TariffRelevance,
)

/** The tariffs' business part: the bank's tariffs and receipts. */
class TariffInteractor(val repository: TariffRepository)
