/*
 * Holds an execution's amount, currency, authorization details, state and date string, all
 * nullable with null defaults.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ClientAccountExecDataDto(
    @SerializedName("amount")
    var amount: BigDecimal? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("authorize")
    var authorize: AuthorizationDto? = null,
    @SerializedName("state")
    var state: ClientAccountExecStateDto? = null,
    @SerializedName("updateDate")
    var createOrUpdateDate: String? = null
)
