package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation

import mobile.platform.android.app.features.main.transfers.account.select.base.BaseSelectAccountScreen
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferInjector

internal class CustomerTransferSelectAccountScreen : BaseSelectAccountScreen() {

    /**
     * Uses the same injector as the customer transfer OTP screen.
     */
    override fun injectDependencies() {
        CustomerTransferInjector.inject(this)
    }

}
