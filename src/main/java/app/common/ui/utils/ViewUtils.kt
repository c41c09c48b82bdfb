package app.common.ui.utils

import app.config.StringResources
import app.payments.uin.search.model.ChargeType
import java.math.BigDecimal

/** What the charge payment screens show of a charge's kind and its amounts. */
object ViewUtils {

    /** The title of a kind of charge: a fine, a tax, a utility bill or another charge. */
    fun chargeTypeTitle(type: ChargeType, source: StringResources): String = when (type) {
        ChargeType.FINES -> source.finesTitle
        ChargeType.TAXES -> source.taxesTitle
        ChargeType.ZKH -> source.zkhTitle
        ChargeType.OTHER_CHARGES -> source.otherChargesTitle
    }

    fun formatAmount(amount: BigDecimal?, currency: String?): String = app.ui.util.formatAmount(amount, currency)
}
