package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class Operation : RealmObject() {

    var name: String? = null

    /**
     * Non-null primitive column; every new Operation starts at zero.
     */
    var count: Int = 0

    // The operation mapper's columns, under the DTO's names.
    var id: String? = null

    var sequence: Int = 0
}
