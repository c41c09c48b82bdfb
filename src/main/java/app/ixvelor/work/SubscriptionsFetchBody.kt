/*
 * Requests subscriptions from the client's service and returns the response's data list, or null
 * when the result or its data is absent.
 */
package app.ixvelor.work

import app.store.BillboardClient
import ru.teltarel.mbdg.android.new_pojos.SubscriptionDb

internal class SubscriptionsFetchBody(
    private val client: BillboardClient
) {

    suspend fun fetch(): List<SubscriptionDb>? {
        val response = client.subscriptionsService
            .getSubscriptions()
        return response.result?.data
    }
}
