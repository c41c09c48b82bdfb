/*
 * Stand-in for Realm (io.realm.internal.RealmObjectProxy): the interface of the proxy classes that Realm's code
 * generator writes for managed objects. This stand-in makes no proxies, so no object implements it.
 */
package io.realm.internal

import io.realm.ProxyState
import io.realm.RealmModel

interface RealmObjectProxy : RealmModel {

    /** The proxy's state: the row the object stands on. */
    fun getProxyState(): ProxyState

    /** Called by a model's constructor to bind the proxy to the Realm that creates it. */
    fun `realm$injectObjectContext`()

    /** An object copied at a given depth of a deep copy. */
    class CacheData<E : RealmModel>(@JvmField var minDepth: Int, @JvmField val `object`: E)
}
