/*
 * Describes one step of a vendor invoice input form as Gson maps it: whether it is final, current
 * and next step identifiers, and its input fields.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class VendorInvoiceInputFormDto(
        @SerializedName("isFinalStep")
        var isFinalStep: Boolean,
        @SerializedName("currentStep")
        var currentStep: String?,
        @SerializedName("defaultAmount")
        var defaultAmount: BigDecimal?,
        @SerializedName("nextStep")
        var nextStep: String?,
        @SerializedName("inputFields")
        var inputFields: List<VendorInvoiceInputFieldsDto>?
)
