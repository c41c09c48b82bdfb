/*
 * Groups the recognized payment kinds (budget, legal, private and service), each as an optional
 * nested object.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

/**
 * privatePayment reads the JSON key "privatPayment", which is spelled differently from the
 * property.
 */
data class RecognitionDataDto(

    @SerializedName("budgetPayment")
    var budgetPayment: RecognitionBudgetPaymentDto? = null,

    @SerializedName("legalPayment")
    var legalPayment: RecognitionLegalPaymentDto? = null,
    @SerializedName("privatPayment")
    var privatePayment: RecognitionPrivatePaymentDto? = null,
    @SerializedName("servicePay")
    var servicePay: RecognitionServicePayDto? = null
)
