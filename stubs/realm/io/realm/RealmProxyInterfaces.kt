/*
 * Stand-in for Realm: the accessor interfaces that Realm's code generator writes for the rate-app models (their
 * "RealmProxyInterface"s, named after the model's full name), as the models override them. This stand-in generates
 * no code, so they are written out here.
 */
package io.realm

/** RateAppEventDb's accessors. */
interface ru_teltarel_mbdg_android_userstories_authorized_rateapp_rate_data_model_RateAppEventDbRealmProxyInterface {
    fun `realmGet$eventId`(): Int
    fun `realmSet$eventId`(id: Int)
    fun `realmGet$eventType`(): Int
    fun `realmSet$eventType`(type: Int)
    fun `realmGet$eventName`(): String?
    fun `realmSet$eventName`(name: String?)
    fun `realmGet$eventValue`(): String?
    fun `realmSet$eventValue`(value: String?)
}

/** RateAppOpportunityDb's accessors. */
interface ru_teltarel_mbdg_android_userstories_authorized_rateapp_rate_data_model_RateAppOpportunityDbRealmProxyInterface {
    fun `realmGet$id`(): Int
    fun `realmSet$id`(id: Int)
    fun `realmGet$type`(): Int
    fun `realmSet$type`(type: Int)
    fun `realmGet$time`(): Long
    fun `realmSet$time`(time: Long)
    fun `realmGet$rank`(): Int
    fun `realmSet$rank`(rank: Int)
    fun `realmGet$active`(): Boolean
    fun `realmSet$active`(active: Boolean)
}
