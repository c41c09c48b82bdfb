package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Используется в [CardChoiceDto]
 */
data class FieldsCardChoiceDto(
    /**
     * атрибут служит элементом поля, тип - проверка признака  согласия клиента об ознакомлении с инфо документом(Условия, Публичная оферта и тд)
     */
    @SerializedName("infoDocuments") val infoDocuments: InfoDocumentsDto?,
    /**
     * атрибутом является значение, тип - список  операций  разрешенных для использования по картам и расчетным счетам
     */
    @SerializedName("everythingIsAllowed") val everythingIsAllowed: EverythingIsAllowedDto?,
    @SerializedName("oneHundredAndTwentyUnderZero") val oneHundredAndTwentyUnderZero: OneHundredAndTwentyUnderZeroDto?
)
