/*
 * Realm record holding one key and value pair, both nullable strings.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class SubscriptionAttrDb : RealmObject() {

    var key: String? = null

    var value: String? = null
}
