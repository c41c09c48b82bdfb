/*
 * Describes one input field of a vendor invoice form as Gson maps it: type, code, texts shown to
 * the user, flags, a validation pattern, ordering and an optional option list.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorInvoiceInputFieldsDto(
        @SerializedName("type")
        var type: String?,
        @SerializedName("code")
        var code: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("isEditable")
        var isEditable: Boolean,
        @SerializedName("isRequired")
        var isRequired: Boolean,
        @SerializedName("regexp")
        var regexp: String?,
        @SerializedName("order")
        var order: Int?,
        @SerializedName("defaultValue")
        var defaultValue: String?,
        @SerializedName("placeholder")
        var placeholder: String?,
        @SerializedName("hint")
        var hint: String?,
        @SerializedName("errorHint")
        var errorHint: String?,
        @SerializedName("dictionary")
        var dictionary: VendorInvoiceListDictionaryDto?
)
