package app.store

import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceDto

/**
 * Stores the finances that FinancesWork loaded, run on the store's executor.
 */
class FinanceSaveAction(
    private val store: FinanceStore,
    private val finance: FinanceDto
) : Runnable {

    override fun run() = store.setFinance(finance)
}
