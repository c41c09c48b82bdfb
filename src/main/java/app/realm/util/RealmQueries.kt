package app.realm.util

import io.realm.Realm

/** Runs [query] on this Realm: the objects it found, in order. */
@Suppress("UNCHECKED_CAST")
fun <T> Realm.executeAll(query: (Realm) -> Any?): List<T> = (query(this) as List<T>?).orEmpty()

/** Runs [query] on this Realm: the one object it found, or null. */
@Suppress("UNCHECKED_CAST")
fun <T> Realm.executeFirst(query: (Realm) -> Any?): T? = query(this) as T?
