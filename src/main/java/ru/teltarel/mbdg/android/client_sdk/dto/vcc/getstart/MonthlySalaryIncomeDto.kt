/*
 * Holds one form-field description that Gson fills from JSON, with each property bound to its key
 * through @SerializedName.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so absent keys stay null. The hidden key expects a JSON boolean
 * while the other flags are strings, and value expects a number that fits in Int.
 */
data class MonthlySalaryIncomeDto(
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
    val hidden: Boolean?,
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
    val value: Int?,
    @SerializedName("regExp")
    val regExp: String?,
    @SerializedName("defaultValue")
    val defaultValue: String?,
    @SerializedName("mask")
    val mask: String?
)
