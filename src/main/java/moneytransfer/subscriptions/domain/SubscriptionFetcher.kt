/*
 * Fetcher whose one call casts the repository to SubscriptionRepositoryImpl, which throws
 * ClassCastException for any other type, and returns that repository's deleteSubscription result
 * for the id.
 */
package moneytransfer.subscriptions.domain

import app.subscription.model.SubscriptionResultError

class SubscriptionFetcher(
    private val repository: SubscriptionRepository
) : Fetcher {
    suspend fun fetchSubscription(id: String): SubscriptionResultError {
        return (repository as SubscriptionRepositoryImpl).deleteSubscription(id)
    }
}
