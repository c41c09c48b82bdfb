/*
 * Stand-in for Realm (io.realm.RealmResults): the live result of a query. It runs the query again whenever the store
 * has changed since it last looked, so it follows later writes as Realm's results do.
 */
package io.realm

class RealmResults<E> internal constructor(
    private val realm: Realm,
    private val query: RealmQuery<E>
) : AbstractMutableList<E>(), OrderedRealmCollection<E> {

    private var rows: List<E> = emptyList()
    private var version = -1L

    private fun rows(): List<E> {
        realm.checkIfValid()
        val current = realm.store.version()
        if (current != version) {
            rows = query.evaluate()
            version = current
        }
        return rows
    }

    override fun get(index: Int): E = rows()[index]

    override val size: Int
        get() = if (isValid()) rows().size else 0

    override fun isManaged(): Boolean = true

    override fun isValid(): Boolean = !realm.isClosed()

    /** Deletes every object of the results; needs a write transaction. True when there was one. */
    fun deleteAllFromRealm(): Boolean {
        realm.checkIfValid()
        realm.store.checkInTransaction()
        val found = rows().toList()
        found.forEach { RealmObject.deleteFromRealm(it as RealmModel) }
        return found.isNotEmpty()
    }

    override fun add(index: Int, element: E) = throw UnsupportedOperationException("This method is not supported by 'RealmResults'.")

    override fun removeAt(index: Int): E = throw UnsupportedOperationException("This method is not supported by 'RealmResults'.")

    override fun set(index: Int, element: E): E = throw UnsupportedOperationException("This method is not supported by 'RealmResults'.")
}
