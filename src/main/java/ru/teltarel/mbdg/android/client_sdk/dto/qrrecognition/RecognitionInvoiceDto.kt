/*
 * Holds a recognition invoice: id, idempotenceKey, createdDate and updatedDate kept as unparsed
 * strings, and the nested input form.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

data class RecognitionInvoiceDto(
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null,
    @SerializedName("inputForm")
    var inputForm: RecognitionInputFormDto? = null,
    @SerializedName("updatedDate")
    var updatedDate: String? = null
)
