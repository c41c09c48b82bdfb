/*
 * Stand-in for Realm (io.realm.internal.InvalidRow): the row of an object that is no longer in its Realm, as the
 * project's copy of Realm's results list (app/realm/RealmResultsList) checks for it.
 */
package io.realm.internal

object InvalidRow : Row {
    override fun getIndex(): Long = detached()

    override fun getString(columnKey: Long): String? = detached()

    private fun detached(): Nothing = throw IllegalStateException("Object is no longer managed by Realm. Has it been deleted?")
}
