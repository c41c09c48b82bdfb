package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view

import app.mobile.client.core.features.authorized.transfers.accounts.presentation.view.BaseSelectAccountScreen
import app.sbp.navigation.SbpScreenBinder

/**
 * This reuses the base account-selection screen and only supplies its own dependency binding.
 */
class SbpSelectAccountScreen : BaseSelectAccountScreen() {
	override fun injectDependencies() {
		SbpScreenBinder.bind(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

}
