/*
 * Decides whether an error code, which may be null, belongs to this handler.
 */
package ru.teltarel.mbdg.android.client_sdk.global

interface GlobalErrorPredicate {
	fun test(code: String?): Boolean
}
