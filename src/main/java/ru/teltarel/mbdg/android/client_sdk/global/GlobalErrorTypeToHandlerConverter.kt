/*
 * Maps each GlobalErrorType to a shared ErrorHandlerDelegate, where one object acts as both
 * predicate and handler.
 */
package ru.teltarel.mbdg.android.client_sdk.global

import common.convert.Converter

object GlobalErrorTypeToHandlerConverter : Converter<GlobalErrorType, ErrorHandlerDelegate> {

	val MAPPING: Map<GlobalErrorType, ErrorHandlerDelegate> = mapOf(
		Pair(GlobalErrorType.BLOCKED, ErrorHandlerDelegate(BlockedErrorHandler, BlockedErrorHandler)),
		Pair(
			GlobalErrorType.BLOCK_ACTIVE_OPERATIONS,
			ErrorHandlerDelegate(BlockActiveOperationsErrorHandler, BlockActiveOperationsErrorHandler)
		)
	)

	override fun convert(input: GlobalErrorType): ErrorHandlerDelegate {
		// Reached only for an enum value that has no MAPPING entry. Both current values have one.
		return MAPPING[input] ?: throw IllegalStateException("Unsupported error type '$input'")
	}
}
