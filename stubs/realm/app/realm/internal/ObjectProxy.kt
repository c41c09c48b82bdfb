/*
 * Stand-in for Realm (io.realm.internal.RealmObjectProxy, ProxyState, InvalidRow), under the names that the project's
 * copy of Realm's results list (app/realm/RealmResultsList) gives them: a managed object's proxy, the row it stands on,
 * and the row of an object that is no longer in its Realm. This stand-in makes no proxies, so no object implements it.
 */
package app.realm.internal

import io.realm.internal.Row

interface ObjectProxy {
    fun getProxyState(): ProxyState
}

class ProxyState(@JvmField var row: Row?)

object DetachedRow : Row {
    override fun getIndex(): Long = detached()

    override fun getString(columnKey: Long): String? = detached()

    private fun detached(): Nothing = throw IllegalStateException("Object is no longer managed by Realm. Has it been deleted?")
}
