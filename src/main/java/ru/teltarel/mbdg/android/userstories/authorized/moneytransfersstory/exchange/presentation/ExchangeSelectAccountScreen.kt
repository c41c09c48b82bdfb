/*
 * Connects the exchange flow's account selection screen to the exchange component by calling its
 * inject from the base screen's inject hook.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation

import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.ExchangeComponent

class ExchangeSelectAccountScreen : BaseSelectAccountScreen() {
    override fun inject() {
        ExchangeComponent.inject(this)
    }
}
