/*
 * Carries one nullable name, read from the JSON key "name".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName

data class UpdatedInfoDto (
    @SerializedName("name") var name: String? = null
)
