package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import app.mobile.client.core.features.main.transfers.accounts.selection.screen.BaseSelectAccountScreen
import app.mobile.client.core.features.main.transfers.nalog.NalogComponent

class NalogSelectAccountScreen : BaseSelectAccountScreen() {

    /**
     * Supplies this screen's dependencies from NalogComponent.
     */
    override fun onCreateComponent() {
        NalogComponent.inject(this)
    }
}
