package ru.teltarel.mbdg.android.client_sdk.dto.catalog

enum class ElementTypeDto {
    /** Заголовок */
    TITLE,
    /** Подзаголовок */
    SUBTITLE,
    /** Изображение */
    IMAGE,
    /** Кнопка */
    BUTTON,
    /** Разделитель */
    SPLITTER
}
