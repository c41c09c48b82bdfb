/*
 * Adapts a no-argument supplier into an error callback that ignores both arguments.
 */
package ru.teltarel.mbdg.android.client_sdk.global

class Adapter<T>(private val delegate: () -> T) : (GlobalErrorType, String?) -> T {
	override fun invoke(p1: GlobalErrorType, p2: String?): T {
		return delegate()
	}
}
