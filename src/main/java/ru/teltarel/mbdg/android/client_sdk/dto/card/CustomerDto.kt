/*
 * Customer reference with an id and branch code, both nullable and defaulting to null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class CustomerDto(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("branchCode")
    var branchCode: String? = null
)
