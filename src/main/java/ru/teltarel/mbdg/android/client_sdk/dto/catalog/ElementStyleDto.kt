package ru.teltarel.mbdg.android.client_sdk.dto.catalog

data class ElementStyleDto(
    /** Идентификатор стиля */
    var id: String? = null,
    /** Информация об окружающем прямоугольнике */
    var frame: UIElementRectDto? = null,
    /** Цвет фона */
    var color: String? = null,
    /** Информация о тексте */
    var textStyle: UITextDto? = null
)
