/*
 * Short summary of one tax item: id, purpose, date, status and sum, all nullable Strings with null
 * defaults, so status is not checked against any enum.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

data class NalogListResponseDto(
    @SerializedName("nalogId")
    var nalogId: String? = null,
    @SerializedName("purpose")
    var purpose: String? = null,
    @SerializedName("docDate")
    var docDate: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("sum")
    var sum: String? = null
)
