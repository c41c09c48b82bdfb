/*
 * Realm-persisted record of one rate-app event, holding an int id, an int type, and an optional
 * name and value. Each proxy-interface getter and setter reads or writes its public field
 * directly. During construction, a Realm proxy instance first gets its object context injected,
 * and then eventType is set through its setter.
 */
package ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model

import io.realm.RealmObject
import io.realm.ru_teltarel_mbdg_android_userstories_authorized_rateapp_rate_data_model_RateAppEventDbRealmProxyInterface
import io.realm.internal.RealmObjectProxy

open class RateAppEventDb : RealmObject(), ru_teltarel_mbdg_android_userstories_authorized_rateapp_rate_data_model_RateAppEventDbRealmProxyInterface {

    @JvmField
    var eventId: Int = 0
    @JvmField
    var eventType: Int = 0
    @JvmField
    var eventName: String? = null
    @JvmField
    var eventValue: String? = null

    init {
        // Only a Realm proxy gets its object context injected; a plain instance skips this step
        // and only has its type set.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
        // Overrides the field default of 0, so every new event starts with eventType -1 until
        // realmSet$eventType is called with a real type.
        `realmSet$eventType`(-1)
    }

    override fun `realmSet$eventValue`(value: String?) {
        eventValue = value
    }

    override fun `realmSet$eventId`(id: Int) {
        eventId = id
    }

    override fun `realmGet$eventType`(): Int = eventType

    override fun `realmGet$eventId`(): Int = eventId

    override fun `realmSet$eventName`(name: String?) {
        eventName = name
    }

    override fun `realmSet$eventType`(type: Int) {
        eventType = type
    }

    override fun `realmGet$eventName`(): String? = eventName

    override fun `realmGet$eventValue`(): String? = eventValue
}
