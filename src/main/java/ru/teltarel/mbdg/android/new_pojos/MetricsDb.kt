/*
 * Realm record of one metric event, with its descriptive fields stored as nullable strings.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.math.BigDecimal

open class MetricsDb : RealmObject() {
    var id: Long? = null

    // Not stored by Realm
    @Ignore
    var amount: BigDecimal? = null

    var timestamp: String? = null
    var name: String? = null
    var category: String? = null
    var source: String? = null
    var label: String? = null
    var value: String? = null
}
