/*
 * Account-selection screen for transfers between own accounts, reusing BaseSelectAccountScreen and
 * adding only its inject override, which routes into Components.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view

import mobile.bank.client.app.stories.authorized.moneytransfers.betweenaccounts.presentation.Components
import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen

internal class BetweenMyAccountsSelectAccountScreen : BaseSelectAccountScreen() {

    override fun inject() {
        Components.inject(this)
    }
}
