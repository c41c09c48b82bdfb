/*
 * Realm record of a subscription: its name, its provider and one linked attribute.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class SubscriptionDb : RealmObject() {

    var name: String? = null

    var provider: String? = null

    var attribute: SubscriptionAttrDb? = null
}
