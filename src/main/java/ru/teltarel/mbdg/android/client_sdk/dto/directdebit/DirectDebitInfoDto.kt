/*
 * Gson-mapped direct debit status that holds the debit account id, product id and state as
 * nullable strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName

class DirectDebitInfoDto {
    @SerializedName(value = "debitAccountId")
    var debitAccountId: String? = null

    @SerializedName(value = "productId")
    var productId: String? = null

    /**
     * State stays a raw string, so parsing does not restrict which values it accepts.
     */
    @SerializedName("state")
    var state: String? = null
}
