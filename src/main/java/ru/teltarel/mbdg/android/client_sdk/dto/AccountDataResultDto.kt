/*
 * Pairs a result block with account data; either part stays null when its JSON key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class AccountDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: AccountDataDto? = null
)
