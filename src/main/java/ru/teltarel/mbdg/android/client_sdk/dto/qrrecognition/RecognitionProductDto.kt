package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

/**
 * DTO представления продукта
 */
data class RecognitionProductDto(

        /**
         * Категория
         */
        @SerializedName("categoryId")
        var categoryId: String? = null,

        /**
         * ID во внешней системе
         */
        @SerializedName("externalId")
        var externalId: Int? = null,

        /**
         * Идентификатор продукта
         */
        @SerializedName("id")
        var id: String? = null,

        /**
         * Путь к картинке продукта
         */
        @SerializedName("imageUrl")
        var imageUrl: String? = null,

        /**
         * ИНН поставщика услуг
         */
        @SerializedName("inn")
        var inn: String? = null,

        /**
         * Наименование продукта
         */
        @SerializedName("name")
        var name: String? = null,

        /**
         * Порядок сортировки
         */
        @SerializedName("sortOrder")
        var sortOrder: String? = null

)
