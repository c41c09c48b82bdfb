/*
 * Pairs an id with a nested FieldsCardChoiceDto object decoded by Gson.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class CardChoiceDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("fields")
    val fields: FieldsCardChoiceDto?)
