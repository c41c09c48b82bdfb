package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * VendorPaymentResultDto
 *            Конфигурация платежа
 */
data class VendorPaymentResultDto(
            /**
             * Данные
             */
              @SerializedName("data")
              var data: VendorPaymentDataDto? = null,
        
            /**
             * Результат
             */
              @SerializedName("result")
              var result: ResultDto? = null
        
)
