/*
 * Plugs the shared account-selection screen into this feature by having NalogComponent supply its
 * injected dependencies.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import app.nalog.list.NalogComponent
import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen

class NalogSelectAccountScreen : BaseSelectAccountScreen() {

    override fun inject() {
        NalogComponent.inject(this)
    }
}
