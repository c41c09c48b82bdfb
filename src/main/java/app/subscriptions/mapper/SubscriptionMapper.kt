/*
 * Converts subscription data between the client SDK DTOs, the app model and the database records.
 * mapResultDto turns a server reply into a SubscriptionResultError, and toEditBody builds the
 * request body for an edit. toDb and toSubscriptionModels write and read the stored form.
 * Attribute names travel as strings and are turned back through AttrName.fromValue; where that
 * gives null, the attribute is dropped rather than the mapping failing.
 */
package app.subscriptions.mapper

import app.subscription.model.AttrName
import app.subscription.model.EditSubscriptionBody
import app.subscription.model.Subscription
import app.subscription.model.SubscriptionAttr
import app.subscription.model.SubscriptionResultError
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.EditSubscriptionBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionAttrDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionResultErrorDto
import ru.teltarel.mbdg.android.new_pojos.SubscriptionAttrDb
import ru.teltarel.mbdg.android.new_pojos.SubscriptionDb

class SubscriptionMapper {

    /**
     * The result branch wins when both result and error are set; when neither is set, the method
     * throws IllegalStateException.
     */
    fun mapResultDto(dto: SubscriptionResultErrorDto): SubscriptionResultError {

        return if (dto.result != null) {
            // For a success reply the status fields come from the nested result, debugInfo is
            // always null and isError is false.
            SubscriptionResultError(
                    code = dto.result!!.result?.code,
                    debugInfo = null,
                    id = dto.result!!.result?.id,
                    message = dto.result!!.result?.message,
                    status = dto.result!!.result?.status,
                    timestamp = dto.result!!.result?.timestamp,
                    isError = false,
                    data = dto.result!!.data?.let {
                        // Data becomes a Subscription only when it has an id or a name, so a data
                        // block with both of them null maps to data = null.
                        if (it.subscriptionId != null || it.subscriptionName != null)
                            Subscription(
                                    subscriptionId = it.subscriptionId,
                                    subscriptionName = it.subscriptionName,
                                    attribute = it.attribute?.let { attrDto ->
                                        AttrName.fromValue(attrDto.attrName)?.let {
                                            SubscriptionAttr(
                                                    it,
                                                    attrDto.attrValue
                                            )
                                        }
                                    }

                            ) else null
                    }
            )
        } else if (dto.error != null) {

            // For an error reply every error field is copied, isError is set to true and data is
            // always null.
            SubscriptionResultError(
                    code = dto.error!!.code,
                    debugInfo = dto.error!!.debugInfo,
                    id = dto.error!!.id,
                    message = dto.error!!.message,
                    status = dto.error!!.status,
                    timestamp = dto.error!!.timestamp,
                    isError = true,
                    data = null
            )
        } else {
            throw IllegalStateException("Subscription result and error is NULL!")
        }

    }

    /**
     * The AttrName is sent as its string value; the attribute is read here without a null check,
     * whereas Subscription's attribute is optional.
     */
    fun toEditBody(entity: EditSubscriptionBody): EditSubscriptionBodyDto {
        return EditSubscriptionBodyDto(
                subscriptionName = entity.subscriptionName,
                attribute = SubscriptionAttrDto(entity.attribute.attrName.value, entity.attribute.attrValue)
        )
    }

    fun toDb(subscription: Subscription): SubscriptionDb {
        return SubscriptionDb().apply {
            // The mapping is crosswise: subscriptionId is stored in name and subscriptionName in
            // provider, and toSubscriptionModels reads them back the same way.
            name = subscription.subscriptionId
            provider = subscription.subscriptionName
            // A subscription without an attribute leaves the stored attribute null.
            attribute = subscription.attribute
                    ?.let { attr ->
                        SubscriptionAttrDb().apply {
                            key = attr.attrName.value
                            value = attr.attrValue
                        }
                    }
        }
    }

    /**
     * The attribute comes back only if key and value are both set and the key is a known AttrName;
     * otherwise the subscription is kept without it.
     */
    fun toSubscriptionModels(subscriptionsDb: List<SubscriptionDb>): List<Subscription> {
        // Records with a null name are skipped, so the list can shrink; for example, three records
        // with one null name give two subscriptions.
        return subscriptionsDb.mapNotNull { subDb ->
            subDb.name?.let { name ->
                Subscription(
                        subscriptionId = name,
                        subscriptionName = subDb.provider,
                        attribute = subDb.attribute
                                ?.let { attrDb ->
                                    attrDb.key?.let { key ->
                                        AttrName.fromValue(key)?.let { attrName ->
                                            attrDb.value?.let { value ->
                                                SubscriptionAttr(attrName, value)
                                            }
                                        }
                                    }
                                }
                )
            }
        }
    }
}
