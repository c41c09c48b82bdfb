/*
 * Runs the handler only when the predicate accepts the code, and returns whether it matched. A
 * matched null code throws.
 */
package ru.teltarel.mbdg.android.client_sdk.global

class ErrorHandlerDelegate(private val handler: GlobalErrorHandler, private val predicate: GlobalErrorPredicate) {
	fun handleIfMatches(code: String?): Boolean {
		val matched = predicate.test(code)
		if (matched) {
			val nullCode = code ?: throw IllegalStateException("handled error code must be not null")
			handler.handle(nullCode)
		}
		return matched
	}
}
