/*
 * Realm-persisted record that holds a single nullable phone number string.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data

import io.realm.RealmObject

open class ClientInfoPhoneDb : RealmObject() {

    var phone: String? = null
}
