package ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model

import io.realm.RealmObject
import app.realm.Ma
import io.realm.internal.RealmObjectProxy

open class RateAppOpportunityDb : RealmObject(), Ma {

    @JvmField
    var id: Int = 0
    @JvmField
    var type: Int = 0
    @JvmField
    var time: Long = 0
    @JvmField
    var rank: Int = 0
    @JvmField
    var active: Boolean = false

    init {
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    /**
     * Both wrappers go through the Za and e overrides, not the field, so a subclass overriding
     * those accessors is used here too.
     */
    fun currentType(): Int = Za()

    fun updateType(value: Int) {
        e(value)
    }

    /**
     * c is overloaded: a Boolean argument sets active, a Long sets time.
     */
    override fun c(active: Boolean) {
        this.active = active
    }

    override fun Ib(): Boolean = active

    override fun a(id: Int) {
        this.id = id
    }

    override fun b(): Int = id

    override fun c(time: Long) {
        this.time = time
    }

    override fun cb(): Long = time

    override fun e(type: Int) {
        this.type = type
    }

    override fun Za(): Int = type

    override fun i(rank: Int) {
        this.rank = rank
    }

    override fun lb(): Int = rank
}
