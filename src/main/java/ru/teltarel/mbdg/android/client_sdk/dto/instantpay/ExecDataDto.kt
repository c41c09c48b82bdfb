package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.AuthorizationMethodDto

/**
 * Данные авторизации платежа
 */
data class ExecDataDto(

    // Идентификатор авторизации
    @SerializedName("authorizeId")
    val authorizeId: String?,

    // Способ подтверждения
    @SerializedName("authorizeMethod")
    val authorizeMethod: AuthorizationMethodDto?,

    // Код подтверждения
    @SerializedName("authorizeCode")
    val authorizeCode: String?
)
