package contacts.search

import app.realm.RealmProvider
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ClientInfoPhoneDb

/** The user's own phone number, as the client info work stored it. */
class ClientInfoSource {

    fun fetchPhoneLookup(): ClientInfoPhoneDb? = RealmProvider().realm.let { realm ->
        realm.where(ClientInfoPhoneDb::class.java).findFirst()?.let { realm.copyFromRealm(it) }
    }
}
