/*
 * Stand-in for Realm (io.realm.OrderedRealmCollection, io.realm.RealmList): RealmList is the list type of a model's
 * to-many fields, a plain list here; copying an object into a Realm copies its lists with it.
 */
package io.realm

interface OrderedRealmCollection<E> : MutableList<E> {

    /** True when the collection belongs to a Realm. */
    fun isManaged(): Boolean

    /** False once the Realm that the collection belongs to is closed. */
    fun isValid(): Boolean
}

open class RealmList<E>() : ArrayList<E>(), OrderedRealmCollection<E> {

    constructor(vararg objects: E) : this() {
        addAll(objects)
    }

    override fun isManaged(): Boolean = false

    override fun isValid(): Boolean = true
}
