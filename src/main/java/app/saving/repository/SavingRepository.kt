package app.saving.repository

import app.catalog.errors.AccountDataError
import app.catalog.errors.IssueError
import app.catalog.errors.SavingResultError

/**
 * Opening a savings account at the bank: the offer, the order (created under a new id, or changed)
 * and its execution.
 */
interface SavingRepository {
    suspend fun proposals(): AccountDataError
    suspend fun create(requestId: String, branchId: String, currencyCode: String, cardType: String): IssueError
    suspend fun change(reservationId: String, branchId: String, currencyCode: String, cardType: String): IssueError
    suspend fun execute(issueId: String): SavingResultError
}
