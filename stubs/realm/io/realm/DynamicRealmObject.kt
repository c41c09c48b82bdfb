/*
 * Stand-in for Realm (io.realm.DynamicRealmObject): reads and writes a stored object's fields by name.
 */
package io.realm

class DynamicRealmObject(private val obj: RealmModel) {

    fun getString(fieldName: String): String? {
        val value = RealmStore.field(obj.javaClass, fieldName).get(obj)
        require(value == null || value is String) { "Field '$fieldName' is not a String." }
        return value as String?
    }

    /** Writes the value into the field; a managed object needs a write transaction. */
    fun set(fieldName: String, value: Any?) {
        (obj as? RealmObject)?.store?.checkInTransaction()
        RealmStore.field(obj.javaClass, fieldName).set(obj, value)
    }
}
