/*
 * Same Gson-mapped shape of nullable properties as the other holders, but without an items list. A
 * missing key yields null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Here required and disabled are String?, not Boolean?. Callers must compare text such as "true"
 * rather than test a Boolean, and Gson reads a JSON boolean into that text.
 */
data class MaxAmountDto(
    @SerializedName("type")
    val type: String?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("caption")
    val caption: String?,

    @SerializedName("required")
    val required: String?,

    @SerializedName("disabled")
    val disabled: String?,

    @SerializedName("hidden")
    val hidden: String?,

    @SerializedName("hint")
    val hint: String?,

    @SerializedName("tooltip")
    val tooltip: String?,

    @SerializedName("placeholder")
    val placeholder: String?,

    @SerializedName("errorText")
    val errorText: String?,

    @SerializedName("readOnly")
    val readOnly: String?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("dictionaryID")
    val dictionaryID: String?
)
