/*
 * Wraps a settings response: a ResultDto under result next to the VendorSettingDto list under
 * data, where null means the key was absent, unlike an empty list.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VendorSettingResultDto(
            /**
             * Результат
             */
              @SerializedName("result")
              var result: ResultDto? = null,
        
            /**
             * Данные
             */
              @SerializedName("data")
              var data: List<VendorSettingDto>? = null
        
)
