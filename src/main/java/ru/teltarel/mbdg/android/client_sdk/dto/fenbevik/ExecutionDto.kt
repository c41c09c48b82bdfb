/*
 * Describes a payment execution: its id, created and updated dates and state as raw strings, the
 * amount and issuer fee each with its own currency, and an AuthorizationDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Amounts are BigDecimal, so Gson keeps their decimal digits exactly; every field is a nullable
 * var that defaults to null when its key is missing.
 */
data class ExecutionDto(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("createdDate")
        var createdDate: String? = null,
        @SerializedName("updatedDate")
        var updatedDate: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("amount")
        var amount: BigDecimal? = null,
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("issuerFee")
        var issuerFee: BigDecimal? = null,
        @SerializedName("issuerFeeCurrency")
        var issuerFeeCurrency: String? = null,
        @SerializedName("authorization")
        var authorization: AuthorizationDto? = null
)
