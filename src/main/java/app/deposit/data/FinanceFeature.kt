package app.deposit.data

import app.finance.model.Saving
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

/** Which of the user's accounts money can be taken from: the active ones of the [types] given. */
class FinanceFeature(private val types: Set<FinanceType>) {

    fun canDebit(saving: Saving): Boolean = saving.state == FinanceState.ACTIVE && saving.type in types
}
