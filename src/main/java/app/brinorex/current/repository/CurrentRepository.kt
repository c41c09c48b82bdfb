package app.brinorex.current.repository

import app.catalog.errors.AccountDataError
import app.catalog.errors.CurrentResultError
import app.catalog.errors.IssueError

/**
 * Opening a current account at the bank: the offer, the order (created under a new id, or changed)
 * and its execution.
 */
interface CurrentRepository {
    suspend fun proposals(): AccountDataError
    suspend fun create(issueId: String, branchId: String, currency: String, cardType: String): IssueError
    suspend fun change(issueId: String, branchId: String, currency: String, cardType: String): IssueError
    suspend fun execute(id: String): CurrentResultError
}
