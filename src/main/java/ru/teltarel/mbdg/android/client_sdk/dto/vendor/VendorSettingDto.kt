/*
 * Describes one vendor setting, a parameter field the client shows and checks, with how to render
 * and validate it and its default, example and hint.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so missing JSON keys stay null. uiType is a bare
 * Int code, and expression is a string the caller must apply itself. valuesList is one String, not
 * a list, so any splitting into options is left to the caller. For required and visible, null
 * means the key was absent, so callers must choose whether null counts as true or false.
 */
data class VendorSettingDto(
            /**
             * Идентификатор настройки
             */
              @SerializedName("id")
              var id: String? = null,
        
            /**
             * Id услуги
             */
              @SerializedName("vendorId")
              var vendorId: String? = null,
        
            /**
             * Тег на фронте
             */
              @SerializedName("tag")
              var tag: String? = null,
        
            /**
             * Наименование настройки
             */
              @SerializedName("name")
              var name: String? = null,
        
            /**
             * Тип представления параметра на фронте
             */
              @SerializedName("uiType")
              var uiType: Int? = null,
        
            /**
             * Выражение для валидации поля
             */
              @SerializedName("expression")
              var expression: String? = null,
        
            /**
             * Множество значений для выпадающего списка
             */
              @SerializedName("valuesList")
              var valuesList: String? = null,
        
            /**
             * Пример
             */
              @SerializedName("example")
              var example: String? = null,
        
            /**
             * Значение по умолчанию
             */
              @SerializedName("defaultValue")
              var defaultValue: String? = null,
        
            /**
             * Обязательный параметр для запроса
             */
              @SerializedName("required")
              var required: Boolean? = null,
        
            /**
             * Подсказка
             */
              @SerializedName("hint")
              var hint: String? = null,
        
            /**
             * Видимость настройки
             */
              @SerializedName("visible")
              var visible: Boolean? = null
        
)
