package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

/**
 * DTO с данными для создания заказа виртуальной карты
 *
 * @param embossedName имя держателя, выбиваемое на карте
 * @param accountCode код счета
 * @param accountCurrencyCode код валюты счета
 */
data class DigitalCardIssueBodyDto(
        @SerializedName("embossedName") var embossedName: String? = null,
        @SerializedName("accountCode") var accountCode: String? = null,
        @SerializedName("accountCurrencyCode") var accountCurrencyCode: String? = null
)
