package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject
import java.math.BigDecimal

open class SchedulePaymentDb : RealmObject() {

    var payer: String? = null

    /**
     * Text amount that defaults to "0"; convert to BigDecimal for any calculation.
     */
    var amount: String? = BigDecimal.ZERO.toString()

    var recipient: String? = null

    var date: String? = null

    var comment: String? = null
}
