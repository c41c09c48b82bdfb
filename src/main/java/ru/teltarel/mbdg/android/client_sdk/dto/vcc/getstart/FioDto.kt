package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Используется в [FieldsStepLoanOfferDto]
 * атрибутом является значение, тип - поле ввода текста( ФИО из документа, удостоверяющего личность)
 */
data class FioDto(
    @SerializedName("type") val type: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("required") val required: Boolean?,
    @SerializedName("disabled") val disabled: Boolean?,
    @SerializedName("hidden") val hidden: String?,
    @SerializedName("hint") val hint: String?,
    @SerializedName("tooltip") val tooltip: String?,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("errorText") val errorText: String?,
    @SerializedName("readOnly") val readOnly: String?,
    @SerializedName("value") val value: ValueFioApplicationDto?,
    /**
     * Маска для ввода данных
     */
    @SerializedName("mask") val mask: String?,
    @SerializedName("regExp") val regExp: String?
)
