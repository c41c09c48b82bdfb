package app.finance.mapping

import app.config.StringResources
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.datasource.models.OperationId

/** The title of a loan's web page opened for an action; null for other loans and actions, or when the app has no text for it. */
class CreditActionNameInteractor(private val strings: StringResources) {

    fun getName(action: String, type: FinanceType): String? {
        if (FinanceMap.FINANCE_TYPE_CASES[type.ordinal] == 0) return null
        if (FinanceMap.OPERATION_ID_CASES[OperationId.findByName(action).ordinal] == 0) return null
        return strings.text("CreditAction.$action")
    }
}
