package moneytransfer.subscriptions.domain

import app.store.FinanceStore
import ru.teltarel.mbdg.android.new_pojos.SubscriptionDb

/** Keeps the bank's charge subscriptions (SubscriptionsWork) in the store, in place of those kept before. */
class SubscriptionHandler(private val store: FinanceStore) {

    fun start(subscriptions: List<SubscriptionDb>) = store.update(subscriptions)
}
