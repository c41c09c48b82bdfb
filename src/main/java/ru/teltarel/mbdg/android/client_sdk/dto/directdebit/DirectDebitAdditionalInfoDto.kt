/*
 * Gson-mapped key/value pair that serves as an element of the authorization data's info list; both
 * fields start null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName

class DirectDebitAdditionalInfoDto {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null
}
