/*
 * Gson model of one term option within a threshold: an identifier, a description, a BigDecimal
 * rate and an integer sort key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class TermRangeDto(
        @SerializedName("id") var id: String?,
        @SerializedName("description") var description: String?,
        @SerializedName("rate") var rate: BigDecimal?,
        @SerializedName("sort") var sort: Int
)
