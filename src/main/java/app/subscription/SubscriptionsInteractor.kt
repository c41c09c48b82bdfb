package app.subscription

import app.store.FinanceStore
import app.subscription.model.AttrName
import app.subscription.model.EditSubscriptionBody
import app.subscription.model.Subscription
import app.subscription.model.SubscriptionAttr
import app.subscription.view.SubscriptionDataModel
import app.subscriptions.mapper.SubscriptionMapper
import moneytransfer.subscriptions.domain.SubscriptionFetcher
import moneytransfer.subscriptions.domain.SubscriptionRepository
import moneytransfer.subscriptions.domain.SubscriptionRepositoryImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.services.SubscriptionsService

/**
 * The user's auto-search subscriptions for fines and charges: fetched from the bank and kept in
 * the store, listed from there, and deleted at the bank.
 */
class SubscriptionsInteractor(
    private val service: SubscriptionsService,
    private val repository: SubscriptionRepository,
    private val mapper: SubscriptionMapper,
    private val store: FinanceStore
) {

    /** The stored subscriptions with a document; with [fromBank] the bank's list replaces them first. */
    suspend fun getSubscriptions(fromBank: Boolean): List<SubscriptionDataModel> {
        if (fromBank) {
            val response = service.getSubscriptions()
            response.error?.let { throw IllegalStateException(it.message) }
            store.update(response.result?.data.orEmpty().map { item ->
                mapper.toDb(Subscription(item.subscriptionId, item.subscriptionName,
                    item.attribute?.let { attr -> AttrName.fromValue(attr.attrName)?.let { SubscriptionAttr(it, attr.attrValue) } }))
            })
        }
        return mapper.toSubscriptionModels(store.subscriptions()).mapNotNull { subscription ->
            subscription.attribute?.let {
                SubscriptionDataModel(subscription.subscriptionId, subscription.subscriptionName.orEmpty(), it.attrName, it.attrValue, iconOf(it.attrName))
            }
        }
    }

    /** Deletes the subscription [id] at the bank; an answer with an error throws. */
    suspend fun delete(id: String) {
        val result = SubscriptionFetcher(repository).fetchSubscription(id)
        if (result.isError) throw IllegalStateException(result.message)
    }

    /** Saves the new name and value of the subscription [id] at the bank and in the store; an answer with an error throws. */
    suspend fun edit(id: String, body: EditSubscriptionBody) {
        val result = (repository as SubscriptionRepositoryImpl).editSubscription(id, body)
        if (result.isError) throw IllegalStateException(result.message)
    }

    private fun iconOf(attrName: AttrName) = when (attrName) {
        AttrName.INN -> R.drawable.ic_inn
        AttrName.SNILS -> R.drawable.ic_snils
        AttrName.DRIVER_LICENSE_NUMBER -> R.drawable.ic_voditelskoe
        AttrName.VEHICLE_REGISTRATION_NUMBER -> R.drawable.ic_sts
        AttrName.PASSPORT_NUMBER -> R.drawable.ic_passport
        AttrName.ELS -> R.drawable.ic_costs
    }
}
