package app.data.db

import io.realm.Realm

/** Runs a query on the app's stored data. */
object DbQueries {

    /** The rows [query] finds in [realm]. */
    fun <T> findAll(realm: Realm, query: (Realm) -> List<T>): List<T> = query(realm)
}
