/*
 * Acts on an error code that has already been checked to be non-null.
 */
package ru.teltarel.mbdg.android.client_sdk.global

interface GlobalErrorHandler {
	fun handle(code: String)
}
