package ru.teltarel.mbdg.android.client_sdk.dto.cardinfo

import com.google.gson.annotations.SerializedName

/**
 * When every parameter has a default, Kotlin generates a no-arg constructor that Gson uses, so
 * absent keys keep these defaults and isTeltarel reads false. Colours and logos stay raw strings,
 * and nothing here parses them.
 */
data class CardInfoDto(

    /**
     * Флаг, указывающий принадлежность карты банку
     */
    @SerializedName("isTeltarel")
    var isTeltarel: Boolean = false,

    /**
     * Наименование банка-эмитента
     */
    @SerializedName("brand")
    var brand: String? = null,

    /**
     * Логотип карты или SVG логотип карты или Base64 представление изображения карты
     */
    @SerializedName("logo")
    var logo: String? = null,

    /**
     * Цвет логотипа карты/карт-чека
     */
    @SerializedName("color")
    var color: String? = null,

    /**
     * Наименование платежной сиситемы
     */
    @SerializedName("paySystem")
    var paySystem: String? = null,

    /**
     * Цвет логотипа платежной системы
     */
    @SerializedName("paySystemColor")
    var paySystemColor: String? = null,

    /**
     * Цвет текста маскированного номера карты/карт-чека
     */
    @SerializedName("colorMaskedPan")
    var colorMaskedPan: String? = null,

    /**
     * Логотип платежной системы или SVG логотип карты (карт-чека) или Base64 представление изображения логотипа платежной системы (карт-чека)
     */
    @SerializedName("logoRound")
    var logoRound: String? = null
)
