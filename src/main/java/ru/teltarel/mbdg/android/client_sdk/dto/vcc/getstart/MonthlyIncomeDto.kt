/*
 * Gson-mapped holder with the shared keys plus regExp, defaultValue and mask. Each property is
 * nullable, so an absent key reads as null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Its properties match MobilePhoneDto's except that maxLength and minLength are absent. The data
 * class's equals and copy cover all fifteen properties.
 */
data class MonthlyIncomeDto(
    @SerializedName("type")
    val type: String?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("caption")
    val caption: String?,

    @SerializedName("required")
    val required: Boolean?,

    @SerializedName("disabled")
    val disabled: Boolean?,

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

    @SerializedName("regExp")
    val regExp: String?,

    @SerializedName("defaultValue")
    val defaultValue: String?,

    @SerializedName("mask")
    val mask: String?
)
