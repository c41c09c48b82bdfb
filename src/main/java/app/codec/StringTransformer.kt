/*
 * Delegates string transformation straight to BottomSheetFactory.transformString, adding no logic
 * of its own.
 */
package app.codec

import lib.ui.kit.common.util.BottomSheetFactory

/**
 * Преобразование строки.
 */
object StringTransformer : Transformer {
    fun transform(source: String): String {
        return BottomSheetFactory.transformString(source)
    }
}
