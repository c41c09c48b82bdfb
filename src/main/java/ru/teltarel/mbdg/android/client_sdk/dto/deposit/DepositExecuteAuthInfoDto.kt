/*
 * One key-value pair of authorization info. Both the key and the value are nullable strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

data class DepositExecuteAuthInfoDto(
    @SerializedName("key") var key: String?,
    @SerializedName("value") var value: String?
)
