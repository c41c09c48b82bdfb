package app.multilineinput.style

import androidx.annotation.StyleRes

/**
 * Интерфейс определяющий цветовые маски для [MultilineInputView]
 */
interface MultilineInputStyle {

    /**
     * InputBackgroundDrawer passes this through resolveColor, so these are color ids, not ARGB
     * values.
     */
    val strokeColor: Int

    val hintColor: Int

    val textColor: Int

    @get:StyleRes
    val textStyle: Int
}
