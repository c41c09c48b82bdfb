/*
 * Reuses the shared account-selection screen, overriding inject so that this instance is passed to
 * DepositScreenBinder.bindScreen.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation

import deposit.presentation.binding.DepositScreenBinder
import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen

internal class DepositSelectAccountScreen : BaseSelectAccountScreen() {

    override fun inject() = DepositScreenBinder.bindScreen(this)
}
