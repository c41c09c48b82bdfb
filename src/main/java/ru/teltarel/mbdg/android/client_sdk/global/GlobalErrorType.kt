/*
 * Lists the error kinds that the converter maps to handler delegates.
 */
package ru.teltarel.mbdg.android.client_sdk.global

enum class GlobalErrorType {
	BLOCKED,
	BLOCK_ACTIVE_OPERATIONS
}
