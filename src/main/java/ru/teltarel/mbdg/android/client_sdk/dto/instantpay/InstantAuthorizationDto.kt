package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.AuthorizationMethodDto

/**
 * Информация об авторизации перевода
 */
data class InstantAuthorizationDto(

    // Идентификатор авторизации
    @SerializedName("authorizeId")
    var authorizeId: String? = null,

    // Метод авторизации
    @SerializedName("method")
    var method: AuthorizationMethodDto? = null,

    // Таймаут авторизации
    @SerializedName("timeout")
    var timeout: Int? = null,

    // Данные аутентификации по смс
    @SerializedName("otp")
    var otp: InstantOtpDto? = null,

    // Дата создания авторизации
    @SerializedName("createTime")
    var createTime: String? = null
)
