/*
 * Realm-persisted record of one rate-app opportunity, with an id, a type, a Long time, a rank and
 * an active flag. Each proxy-interface getter and setter maps straight onto its public field.
 * currentType and updateType give callers a short way to reach type through those accessors. In
 * init, the object context is injected only when the instance is a Realm proxy.
 */
package ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model

import io.realm.RealmObject
import io.realm.ru_teltarel_mbdg_android_userstories_authorized_rateapp_rate_data_model_RateAppOpportunityDbRealmProxyInterface
import io.realm.internal.RealmObjectProxy

open class RateAppOpportunityDb : RealmObject(), ru_teltarel_mbdg_android_userstories_authorized_rateapp_rate_data_model_RateAppOpportunityDbRealmProxyInterface {

    @JvmField
    var id: Int = 0
    @JvmField
    var type: Int = 0
    @JvmField
    var time: Long = 0
    @JvmField
    var rank: Int = 0
    /**
     * Defaults to false, so a new opportunity stays inactive until realmSet$active(true) is
     * called.
     */
    @JvmField
    var active: Boolean = false

    init {
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    /**
     * Both wrappers go through the realmGet$type and realmSet$type overrides, not the field, so a subclass overriding
     * those accessors is used here too.
     */
    fun currentType(): Int = `realmGet$type`()

    fun updateType(value: Int) {
        `realmSet$type`(value)
    }

    override fun `realmSet$active`(active: Boolean) {
        this.active = active
    }

    override fun `realmGet$active`(): Boolean = active

    override fun `realmSet$id`(id: Int) {
        this.id = id
    }

    override fun `realmGet$id`(): Int = id

    override fun `realmSet$time`(time: Long) {
        this.time = time
    }

    override fun `realmGet$time`(): Long = time

    override fun `realmSet$type`(type: Int) {
        this.type = type
    }

    override fun `realmGet$type`(): Int = type

    override fun `realmSet$rank`(rank: Int) {
        this.rank = rank
    }

    override fun `realmGet$rank`(): Int = rank
}
