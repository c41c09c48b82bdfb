/*
 * Stand-in for Realm (io.realm.ProxyState): the state of a managed object's proxy, the row it stands on.
 */
package io.realm

import io.realm.internal.Row

class ProxyState(@JvmField var row: Row?)
