package app.mobile.client.core.contacts.data

import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.LifecycleOwner
import app.config.contactdata.ContactData

/** Reads the device's phone book for [owner]'s screen: each contact with its numbers. */
class ContactsDataSource(private val context: Context, val owner: LifecycleOwner) {

    fun read(): List<ContactData> {
        val phones = LinkedHashMap<String, Pair<String?, MutableList<String>>>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                phones.getOrPut(id) { cursor.getString(1) to mutableListOf() }.second.add(cursor.getString(2).orEmpty())
            }
        }
        return phones.map { (id, contact) -> ContactData(id, contact.first, contact.second) }
    }
}
