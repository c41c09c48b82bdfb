package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

/**
 * Описание полей тела запроса
 */
data class VendorUpdateInvoiceBodyItemDto(
                  @SerializedName("code")
              val code: String,
        
                  @SerializedName("value")
              val value: String
)
