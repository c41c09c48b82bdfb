/*
 * Gson-mapped advantage entry: a nullable description text plus a non-nullable integer sort key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.selectdeposit

import com.google.gson.annotations.SerializedName

data class AdvantageDto(
        @SerializedName("description") var description: String?,
        @SerializedName("sort") var sort: Int
)
