/*
 * Reuses the shared account picker screen as is and only swaps its wiring, handing itself to
 * LegalSelectAccountComponent to fill its dependencies.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.legal.view

import app.mobile.bank.core.stories.authorized.transfers.requisites.legal.LegalSelectAccountComponent
import app.mobile.bank.core.stories.authorized.transfers.selectaccount.presentation.view.BaseSelectAccountScreen

class TransferToLegalSelectAccountScreen : BaseSelectAccountScreen() {
    override fun inject() {
        LegalSelectAccountComponent.inject(this)
    }
}
