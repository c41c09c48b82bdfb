/*
 * Stand-in for Realm (io.realm.RealmModel, io.realm.RealmObject): the base of the stored model classes. An object is
 * managed once a Realm holds it (copyToRealm, insert, or a query's result) and stops being valid when it is deleted.
 */
package io.realm

interface RealmModel

abstract class RealmObject : RealmModel {

    /** The store that holds this object; null while it is unmanaged. Transient so that gson leaves it out. */
    @Transient
    internal var store: RealmStore? = null

    @Transient
    internal var removed = false

    fun isManaged(): Boolean = store != null

    fun isValid(): Boolean = store == null || !removed

    /** Removes this object from its Realm; needs a write transaction. */
    fun deleteFromRealm() {
        deleteFromRealm(this)
    }

    companion object {
        @JvmStatic
        fun <E : RealmModel> isManaged(obj: E): Boolean = obj is RealmObject && obj.isManaged()

        @JvmStatic
        fun <E : RealmModel> isValid(obj: E): Boolean = obj !is RealmObject || obj.isValid()

        @JvmStatic
        fun <E : RealmModel> deleteFromRealm(obj: E) {
            val managed = obj as? RealmObject
            val store = managed?.store ?: throw IllegalArgumentException("Object not managed by Realm, so it cannot be removed.")
            check(!managed.removed) { "Object is no longer valid to operate on. Was it deleted by another thread?" }
            store.checkInTransaction()
            store.remove(managed)
        }
    }
}
