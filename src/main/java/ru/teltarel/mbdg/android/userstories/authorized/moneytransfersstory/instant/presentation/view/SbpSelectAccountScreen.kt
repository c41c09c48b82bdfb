/*
 * An account selection screen built on BaseSelectAccountScreen, whose inject() fills its
 * dependencies through SbpScreenBinder.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view

import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import app.sbp.navigation.SbpScreenBinder

class SbpSelectAccountScreen : BaseSelectAccountScreen() {
	override fun inject() {
		SbpScreenBinder.bind(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

}
