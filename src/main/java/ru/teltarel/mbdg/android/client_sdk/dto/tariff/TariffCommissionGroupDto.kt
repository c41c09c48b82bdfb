/*
 * Named group of commission entries inside a tariff, read from the JSON "name" and "operations"
 * keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.tariff

import com.google.gson.annotations.SerializedName

data class TariffCommissionGroupDto(
        @SerializedName("name")
        var name: String?,
        @SerializedName("operations")
        var operations: List<TariffCommissionDto>?
)
