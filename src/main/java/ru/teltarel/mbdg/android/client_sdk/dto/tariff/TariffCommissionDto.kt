/*
 * One commission entry within a tariff group, holding its main and additional values as plain
 * strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.tariff

import com.google.gson.annotations.SerializedName

data class TariffCommissionDto(
        @SerializedName("mainValue")
        var mainValue: String?,
        @SerializedName("additionalValue")
        var additionalValue: String?
)
