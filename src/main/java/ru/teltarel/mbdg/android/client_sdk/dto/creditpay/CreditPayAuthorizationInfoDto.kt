/*
 * One key-value pair in CreditPayAuthorizationDto.info; both key and value are nullable strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

data class CreditPayAuthorizationInfoDto(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null
)
