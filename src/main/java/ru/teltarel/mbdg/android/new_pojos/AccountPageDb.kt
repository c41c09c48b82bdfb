/*
 * A Realm model for one page of account history entries.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

open class AccountPageDb() : RealmObject() {
    var	pageNumber: Int = 0
    var	title: String? = null
    var	subtitle: String? = null
    var	totalCount: Int? = null
    var	items: RealmList<AccountChronologyDb>? = null

    /**
     * A new page starts with an empty items list rather than null.
     */
    init {
        items = RealmList()
    }
}
