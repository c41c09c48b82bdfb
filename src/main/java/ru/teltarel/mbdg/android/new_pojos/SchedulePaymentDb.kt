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

    // The schedule mapper's columns, read and written under the DTO's names.
    var paymentDate: String? = null
    var fullAmount: String? = null
    var principalAmount: String? = null
    var interestAmount: String? = null
    var repaymentAmount: String? = null
}
