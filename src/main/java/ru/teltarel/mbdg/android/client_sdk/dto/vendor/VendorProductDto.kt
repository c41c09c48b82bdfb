/*
 * Holds one vendor product as Gson reads it from JSON, with every field nullable and defaulting to
 * null, so a missing key leaves null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

/**
 * Field types must match the JSON: a non-integer externalId makes Gson fail to parse, while
 * sortOrder is a String, so sorting by it as text puts "10" before "9". A null autoPay means the
 * key was absent or null, not false.
 */
data class VendorProductDto(
            /**
             * Id услуги
             */
              @SerializedName("id")
              var id: String? = null,
        
            /**
             * Id категории
             */
              @SerializedName("categoryId")
              var categoryId: String? = null,
        
            /**
             * Id услуги
             */
              @SerializedName("externalId")
              var externalId: Int? = null,
        
            /**
             * Наименование услуги
             */
              @SerializedName("name")
              var name: String? = null,
        
            /**
             * Ссылка изображения
             */
              @SerializedName("imageUrl")
              var imageUrl: String? = null,
        
            /**
             * Сортировка
             */
              @SerializedName("sortOrder")
              var sortOrder: String? = null,
        
            /**
             * ИНН услуги
             */
              @SerializedName("inn")
              var inn: String? = null,
        
            /**
             * Сценарий услуги
             */
              @SerializedName("scenario")
              var scenario: String? = null,
        
            /**
             * Признак автоплатежа
             */
              @SerializedName("autoPay")
              var autoPay: Boolean? = null
        
)
