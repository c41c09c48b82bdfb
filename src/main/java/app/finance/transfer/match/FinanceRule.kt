/*
 * Contract for rules that check a list of finance entries against the actions available on them,
 * each answering with a single Boolean.
 */
package app.finance.transfer.match

import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/**
 * Описывает правила для финансов счета/вклада/карты
 */
interface FinanceRule {
    fun matches(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean

    fun matchesCurrencyTransfer(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean
}
