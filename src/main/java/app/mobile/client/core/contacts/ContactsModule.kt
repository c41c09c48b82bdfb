package app.mobile.client.core.contacts

import android.Manifest
import androidx.lifecycle.lifecycleScope
import app.config.contactdata.ContactData
import app.mobile.client.core.contacts.data.ContactsDataSource
import app.permission.PermissionRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The phone book for a screen: asks for the permission to read it, then reads it off the main thread. */
class ContactsModule(
    private val dataSource: ContactsDataSource,
    private val permissions: PermissionRequester
) {

    fun requestContacts(success: (List<ContactData>) -> Unit, error: (List<String>) -> Unit) = loadContacts(success, error)

    fun loadContacts(success: (List<ContactData>) -> Unit, error: (List<String>) -> Unit) {
        permissions.request(Manifest.permission.READ_CONTACTS, {
            dataSource.owner.lifecycleScope.launch {
                success(withContext(Dispatchers.IO) { dataSource.read() })
            }
        }, error)
    }
}
