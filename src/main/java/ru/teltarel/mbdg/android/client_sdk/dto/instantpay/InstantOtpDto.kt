package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

/**
 * Информация об аутентификации по смс
 */
data class InstantOtpDto(

    // Таймаут авторизации
    @SerializedName("timeout")
    var timeout: Long = 0,

    // Телефон, на который отправлено смс для авторизации
    @SerializedName("phone")
    var phone: String? = null,

    // Код авторизации
    @SerializedName("code")
    var code: String? = null
)
