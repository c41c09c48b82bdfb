package app.client.di

import app.store.FinanceStore
import app.subscription.SubscriptionsInteractor
import app.subscriptions.audit.SubscriptionAuditTracker
import app.subscriptions.mapper.SubscriptionMapper
import moneytransfer.subscriptions.domain.SubscriptionRepositoryImpl
import ru.teltarel.mbdg.android.client_sdk.services.SubscriptionsService

/** What the charge subscriptions' screens get: their interactor and audit. */
interface ScreenComponent {
    val auditTracker: SubscriptionAuditTracker

    fun getSubscriptionsInteractor(): SubscriptionsInteractor
}

/** The charge subscriptions on the bank's SubscriptionsService, kept in the finance store. */
class SubscriptionsComponent(
    service: SubscriptionsService,
    store: FinanceStore,
    override val auditTracker: SubscriptionAuditTracker
) : ScreenComponent {

    private val mapper = SubscriptionMapper()

    val repository = SubscriptionRepositoryImpl(service, mapper, store)

    private val interactor = SubscriptionsInteractor(service, repository, mapper, store)

    override fun getSubscriptionsInteractor() = interactor
}
