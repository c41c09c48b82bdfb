/*
 * Carries the tax attributes of a recognized budget payment as optional strings, one per JSON key
 * of the same name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves that field null.
 */
data class RecognitionBudgetIndexDto(
    @SerializedName("taxDocDate")

    var taxDocDate: String? = null,
    @SerializedName("taxDocNumber")

    var taxDocNumber: String? = null,
    @SerializedName("taxDocType")

    var taxDocType: String? = null,
    @SerializedName("taxKbk")

    var taxKbk: String? = null,
    @SerializedName("taxOktmo")

    var taxOktmo: String? = null,
    @SerializedName("taxPayerStatus")

    var taxPayerStatus: String? = null,
    @SerializedName("taxPaymentReason")

    var taxPaymentReason: String? = null,
    @SerializedName("taxPeriod")

    var taxPeriod: String? = null
)
