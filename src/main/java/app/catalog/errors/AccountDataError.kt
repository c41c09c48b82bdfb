package app.catalog.errors

import app.client.mobile.core.stories.authorized.catalog.current.navigation.model.AccountInfo

/**
 * Failure result.
 *
 * @property data Error [sub]data.
 */
internal data class AccountDataError(
        var id: String?,
        val code: String?,
        val message: String?,
        val debugInfo: String?,
        val status: Int?,
        val timestamp: String?,
        val isError: Boolean,
        val data: AccountInfo?
)
