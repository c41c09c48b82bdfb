package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

/**
 * Информация о банке
 */
data class BankInfoResponseDto(

    // Наименование банка
    @SerializedName("name")
    var name: String? = null,

    // Наименование банка на русском
    @SerializedName("nameRus")
    var nameRus: String? = null,

    // БИК
    @SerializedName("bic")
    var bic: String? = null,

    // Удален
    @SerializedName("deleted")
    var deleted: Boolean = false,

    // Логотип
    @SerializedName("logo")
    var logo: String? = null
)
