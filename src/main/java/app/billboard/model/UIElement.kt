/*
 * Element of a figure: type, style id, optional text and image URL.
 */
package app.billboard.model

import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ElementType

data class UIElement(
    val elementType: ElementType,
    val elementStyleId: String,
    val text: String?,
    val imageUrl: String?
)
