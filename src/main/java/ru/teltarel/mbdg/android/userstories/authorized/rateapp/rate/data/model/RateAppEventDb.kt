package ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model

import io.realm.RealmObject
import app.realm.La
import io.realm.internal.RealmObjectProxy

open class RateAppEventDb : RealmObject(), La {

    @JvmField
    var eventId: Int = 0
    @JvmField
    var eventType: Int = 0
    @JvmField
    var eventName: String? = null
    @JvmField
    var eventValue: String? = null

    init {
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
        // Overrides the field default of 0, so every new event starts with eventType -1 until f is
        // called with a real type.
        f(-1)
    }

    override fun Wa(value: String?) {
        eventValue = value
    }

    override fun a(id: Int) {
        eventId = id
    }

    override fun ac(): Int = eventType

    override fun b(): Int = eventId

    override fun eb(name: String?) {
        eventName = name
    }

    override fun f(type: Int) {
        eventType = type
    }

    override fun na(): String? = eventName

    override fun nb(): String? = eventValue
}
