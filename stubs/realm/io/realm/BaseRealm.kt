/*
 * Stand-in for Realm (io.realm.BaseRealm): the base class of its Realm instances, as the project's copies of Realm's
 * list classes (app/realm ManagedList, LongList, RealmResultsList) use it; io.realm.Realm extends it.
 */
package io.realm

import io.realm.internal.OsSharedRealm
import io.realm.internal.UncheckedRow

abstract class BaseRealm(@JvmField val configuration: RealmConfiguration) {

    @JvmField
    val sharedRealm = OsSharedRealm(RealmStore.of(configuration))

    /** Throws once the Realm is closed. */
    abstract fun checkValid()

    /** The object that a row of a result holds. */
    fun <E> getObject(clazz: Class<E>, className: String?, row: UncheckedRow): E = clazz.cast(row.getObject())
}
