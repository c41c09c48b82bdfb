/*
 * Tariff with its commission groups; two properties differ from their JSON keys, name reading
 * "tariffName" and groups reading "group".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.tariff

import com.google.gson.annotations.SerializedName

data class TariffDto(
        @SerializedName("packageCode")
        var packageCode: String?,
        @SerializedName("tariffName")
        var name: String?,
        @SerializedName("branchName")
        var branchName: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("group")
        var groups: List<TariffCommissionGroupDto>?
)
