package app.catalog.errors

import app.features.products.cards.catalog.navigation.model.CurrentResult

/**
 * Failure result.
 *
 * @property data Error [sub]data.
 */
data class CurrentResultError(
        var id: String?,
        val code: String?,
        val message: String?,
        val debugInfo: String?,
        val status: Int?,
        val timestamp: String?,
        val isError: Boolean,
        val data: CurrentResult?
)

/** The result of executing a savings account order: the same shape as the current account's. */
typealias SavingResultError = CurrentResultError
