/*
 * Stand-in for Realm's base class of its Realm instances (BaseRealm), under the name that the project's copies of
 * Realm's list classes (app/realm ManagedList, LongList, RealmResultsList) give it; io.realm.Realm extends it.
 */
package app.realm

import io.realm.RealmConfiguration
import io.realm.RealmStore
import io.realm.internal.OsSharedRealm
import io.realm.internal.UncheckedRow

abstract class RealmBase(@JvmField val configuration: RealmConfiguration) {

    @JvmField
    val sharedRealm = OsSharedRealm(RealmStore.of(configuration))

    /** Throws once the Realm is closed. */
    abstract fun checkValid()

    /** The object that a row of a result holds. */
    fun <E> getObject(clazz: Class<E>, className: String?, row: UncheckedRow): E = clazz.cast(row.getObject())
}
