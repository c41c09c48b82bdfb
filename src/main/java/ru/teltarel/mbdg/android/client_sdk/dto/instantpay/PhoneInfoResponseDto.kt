package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable; Gson leaves them null when the response omits them.
 */
data class PhoneInfoResponseDto(
    /**
     * БИК банка получателя по-умолчанию
     */
    @SerializedName("defaultBic")
    var defaultBic: String?,

    /**
     * Ид счета получателя
     */
    @SerializedName("awid")
    var awid: String?
)
