/*
 * Keeps subscriptions in step between the local finance store and the remote subscriptions
 * service, with the mapper converting between model, database and transfer forms. Delete and edit
 * change the store first and then call the service, returning the service answer mapped to
 * SubscriptionResultError. If the service call throws, the store change already made remains.
 * Listing reads only the service and returns database objects without writing them to the store.
 */
package moneytransfer.subscriptions.domain

import app.store.FinanceStore as ActionsStoreContract
import app.store.FinanceStore
import app.subscription.model.EditSubscriptionBody
import app.subscription.model.AttrName
import app.subscription.model.Subscription
import app.subscription.model.SubscriptionAttr
import app.subscription.model.SubscriptionResultError
import app.subscriptions.mapper.SubscriptionMapper
import ru.teltarel.mbdg.android.client_sdk.services.SubscriptionsService
import ru.teltarel.mbdg.android.new_pojos.SubscriptionDb

class SubscriptionRepositoryImpl(
    private val service: SubscriptionsService,
    private val mapper: SubscriptionMapper,
    private val realmRepository: ActionsStoreContract
) : SubscriptionRepository {

    suspend fun deleteSubscription(id: String): SubscriptionResultError {
        (realmRepository as FinanceStore).removeSubscription(id)
        val result = service.deleteSubscription(id)
        return mapper.mapResultDto(result)
    }

    suspend fun editSubscription(
        id: String,
        editSubscriptionBody: EditSubscriptionBody
    ): SubscriptionResultError {
        // The edit body is rebuilt as a Subscription under the given id so that the mapper can
        // produce the database object the store takes.
        val updateDB = Subscription(
            subscriptionId = id,
            subscriptionName = editSubscriptionBody.subscriptionName,
            attribute = editSubscriptionBody.attribute
        ).let(mapper::toDb)
        (realmRepository as FinanceStore).updateSubscription(updateDB)
        val result = service.editSubscription(
            id,
            mapper.toEditBody(
                editSubscriptionBody
            )
        )
        return mapper.mapResultDto(result)
    }

    /** The bank's charge subscriptions, as the store keeps them; an answer with an error throws. */
    suspend fun getCoSubscriptions(): List<SubscriptionDb> {
        val response = service.getSubscriptions()
        // The error is checked before the result, so an answer carrying both never returns data.
        response.error?.let { throw IllegalStateException(it.message) }
        // A null result or null data gives an empty list. An attribute is kept only when it is
        // present and AttrName.fromValue knows its name; otherwise the item has no attribute.
        return response.result?.data.orEmpty().map { item ->
            mapper.toDb(Subscription(item.subscriptionId, item.subscriptionName,
                item.attribute?.let { attr -> AttrName.fromValue(attr.attrName)?.let { SubscriptionAttr(it, attr.attrValue) } }))
        }
    }
}
