/*
 * Contract for rules that decide, from finance entries and their actions, whether a transfer
 * between two of them is possible.
 */
package app.finance.transfer.match

import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/**
 * Описывает правила для перевода из пары счетов
 */
interface PairRule {
    fun matchesPairedTransfers(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean

    fun matchesTransferCounts(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean

}
