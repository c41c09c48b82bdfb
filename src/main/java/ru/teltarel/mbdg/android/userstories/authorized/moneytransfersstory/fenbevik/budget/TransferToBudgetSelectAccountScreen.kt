/*
 * Subclasses BaseSelectAccountScreen only to attach BudgetHandler to this instance from the
 * setupBudgetHandler hook; everything else is inherited unchanged.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget

import mobile.bank.client.app.features.authorized.transfers.requisitepay.budget.BudgetHandler
import mobile.bank.client.app.features.authorized.transfers.selectaccount.presentation.base.BaseSelectAccountScreen

class TransferToBudgetSelectAccountScreen : BaseSelectAccountScreen() {

    override fun setupBudgetHandler() {
        BudgetHandler.attach(this)
    }
}
