/*
 * Realm record of a loyalty program: its title, code, description and the list of its cards.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

open class Loyalty : RealmObject() {

    var title: String? = null

    var code: String? = null

    var description: String? = null

    var cards: RealmList<CardLoyalty>? = RealmList()
}
