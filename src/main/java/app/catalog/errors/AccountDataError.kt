package app.catalog.errors

import app.features.products.cards.catalog.navigation.model.AccountInfo

/**
 * Failure result.
 *
 * @property data Error [sub]data.
 */
data class AccountDataError(
        var id: String?,
        val code: String?,
        val message: String?,
        val debugInfo: String?,
        val status: Int?,
        val timestamp: String?,
        val isError: Boolean,
        val data: AccountInfo?
)
