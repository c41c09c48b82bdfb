/*
 * Account selection screen for customer transfers; it reuses BaseSelectAccountScreen and only
 * supplies its own injection through CustomerTransferInjector.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation

import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferInjector

internal class CustomerTransferSelectAccountScreen : BaseSelectAccountScreen() {

    override fun inject() {
        CustomerTransferInjector.inject(this)
    }

}
