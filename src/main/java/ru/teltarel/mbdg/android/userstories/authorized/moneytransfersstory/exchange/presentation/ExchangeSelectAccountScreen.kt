package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation

import mobile.bank.client.app.stories.authorized.transfers.accounts.presentation.selection.BaseSelectAccountScreen
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.ExchangeComponent

/**
 * Account selection for the exchange flow. The only addition is exchange-specific injection.
 */
class ExchangeSelectAccountScreen : BaseSelectAccountScreen() {
    override fun injectDependencies() {
        ExchangeComponent.inject(this)
    }
}
