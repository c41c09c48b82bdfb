/*
 * Realm record of a savings account. Its amounts, dates and rates are all stored as nullable
 * strings rather than numbers.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject
import java.math.BigDecimal

open class SavingsDb : RealmObject() {

    /**
     * Defaults to BigDecimal.ZERO.toString(), which is "0", so a balance that is never set still
     * parses as zero.
     */
    var balance: String? = BigDecimal.ZERO.toString()
    var type: String? = null
    var name: String? = null
    var accountNumber: String? = null
    var openDate: String? = null
    var currency: String? = null
    var status: String? = null
    var owner: String? = null
    var rate: String? = null
    var interest: String? = null

    // The finance mappers' columns, read and written under the DTO's names.
    var branch: String? = null
    var contractStartDate: String? = null
    var contractEndDate: String? = null
    var accountCode: String? = null
    var productId: String? = null
    var state: String? = null
}
