/*
 * Accepts one fixed error code and, on handling it, broadcasts a local intent on COMMON_KEY
 * flagged to open the block-active-operations screen, which GlobalErrorHandlerAspect receives and
 * routes.
 */
package ru.teltarel.mbdg.android.client_sdk.global

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ru.teltarel.mbdg.android.App

object BlockActiveOperationsErrorHandler : GlobalOperation {
	override fun test(code: String?): Boolean {
		return code == "GTWX.01200"
	}

	override fun handle(code: String) {
		val context = App.instance
		var intent = Intent(GlobalErrorHandlerAspect.COMMON_KEY)
		intent.putExtra(GlobalErrorHandlerAspect.BLOCK_ACTIVE_OPERATIONS_SCREEN_KEY, true)
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
	}
}
