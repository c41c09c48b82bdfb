package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

/**
 * Описание тела запроса
 */
data class VendorUpdateInvoiceBodyDto(
                  @SerializedName("paramValues")
              val paramValues: List<VendorUpdateInvoiceBodyItemDto>
)
