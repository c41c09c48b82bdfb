/*
 * Request body carrying the new card name, serialized under the key "name".
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class PutCardDetailsRequestDto(
    @SerializedName("name") val name: String
)
