/*
 * Accepts the codes BottomSheetFactory reports as blocked, and takes no action when handling them.
 */
package ru.teltarel.mbdg.android.client_sdk.global

import app.bottomsheet.BottomSheetFactory

object BlockedErrorHandler : GlobalOperation {
	override fun test(code: String?): Boolean {
		return BottomSheetFactory.isBlockedCode(code)
	}

	override fun handle(code: String) {
		//empty
	}
}
