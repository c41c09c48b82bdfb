/*
 * Decides whether a transfer between two different finance entries is possible. Both methods split
 * the entries into sources and targets. Sources need an action offering ACCOUNT_TRANSFER_SRC and a
 * positive balance, while targets need an action offering ACCOUNT_TRANSFER_TRG and may have any
 * balance. Both then look for a source and a target that differ. matchesPairedTransfers compares
 * whole entries within each currency, while matchesTransferCounts compares only distinct currency
 * codes across currencies.
 */
package app.finance.transfer.match

import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * Трансфер из пар
 */
class PairedTransferRule : PairRule {
    override fun matchesPairedTransfers(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean {

        // Sources are grouped by currency code, and an action is linked to an entry when its id
        // equals the entry's account code or its product id.
        val financesWithSource = finances
            .filter { finance ->
                actions.any { action ->
                    (action.id == finance.accountCode || action.id == finance.productId) &&
                            action.operations.any { operation ->
                                operation.id == OperationId.ACCOUNT_TRANSFER_SRC
                            }
                }
            }
            .filter { it.balance > BigDecimal.ZERO }
            .groupBy { it.currency }

        // Targets have no balance condition, so an empty account can still receive, and one entry
        // may sit in both groups if its actions offer both operations.
        val financesWithTarget = finances
            .filter { finance ->
                actions.any { action ->
                    (action.id == finance.accountCode || action.id == finance.productId) &&
                            action.operations.any { operation ->
                                operation.id == OperationId.ACCOUNT_TRANSFER_TRG
                            }
                }
            }
            .groupBy { it.currency }

        return if (financesWithSource.isEmpty()) {
            false
        } else {
            // Within one currency, sources [A] and targets [A, B] give true, because A cannot
            // transfer to itself but can transfer to B; sources [A] and targets [A] give false.
            financesWithSource.any { (currencySource, sources) ->
                val targets = financesWithTarget[currencySource]
                // targets is null when no target shares this source currency, which rejects that
                // group and moves on to the next currency.
                targets != null && sources.isNotEmpty() && targets.isNotEmpty() && when {

                    sources.size == 1 -> {
                        // один источник: нужен счёт назначения, отличный от него
                        targets.any { target -> target != sources[0] }
                    }

                    targets.size == 1 -> {
                        // один счёт назначения: нужен источник, отличный от него
                        sources.any { source -> source != targets[0] }
                    }

                    else -> {
                        // With several accounts on both sides, some differing pair always exists.
                        true
                    }
                }
            }
        }
    }

    override fun matchesTransferCounts(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean {

        // Here only the account code links an action, not the product id, and only distinct
        // currency codes are kept.
        val currenciesSource = (
            finances
                .filter { finance ->
                    actions.any { action ->
                        action.id == finance.accountCode &&
                                action.operations.any { operation ->
                                    operation.id == OperationId.ACCOUNT_TRANSFER_SRC
                                }
                    }
                }
                .filter { it.balance > BigDecimal.ZERO }
                .map { it.currency }
        ).distinct()

        val currenciesTarget = (
            finances
                .filter { finance ->
                    actions.any { action ->
                        action.id == finance.accountCode &&
                                action.operations.any { operation ->
                                    operation.id == OperationId.ACCOUNT_TRANSFER_TRG
                                }
                    }
                }
                .map { it.currency }
        ).distinct()

        return if (currenciesSource.isEmpty() || currenciesTarget.isEmpty()) {

            false
        } else {

            when {
                // Example: source currencies [RUB] and targets [RUB, USD] give true via USD, while
                // [RUB] and [RUB] give false.
                currenciesSource.size == 1 -> {
                    // единственная валюта источника: нужна отличная от неё валюта назначения
                    currenciesTarget.any { target -> target != currenciesSource[0] }
                }
                currenciesTarget.size == 1 -> {
                    // единственная валюта назначения: нужна отличная от неё валюта источника
                    currenciesSource.any { source -> source != currenciesTarget[0] }
                }
                else -> {
                    true
                }
            }
        }
    }
}
