/*
 * Realm-persisted per-contact transfer statistics: an operation count starting at zero, plus
 * nullable contact, date, bank and account strings.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data

import io.realm.RealmObject

open class ContactOperationStatsDb : RealmObject() {

    var contactId: String? = null

    var contactName: String? = null

    var operationCount: Int = 0

    var lastOperationDate: String? = null

    var bankName: String? = null

    var accountNumber: String? = null
}
