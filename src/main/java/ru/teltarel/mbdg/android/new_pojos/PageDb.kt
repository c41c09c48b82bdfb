/*
 * Realm record of one numbered page with its title, an optional total and its chronology entries.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

open class PageDb : RealmObject() {

    var number: Int = 0

    var title: String? = null

    var total: Int? = null

    var chronologies: RealmList<ChronologyDb>? = RealmList()
}
