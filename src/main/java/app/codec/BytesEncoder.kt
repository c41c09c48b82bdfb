/*
 * Turns a string into a byte array by delegating to BottomSheetFactory.encodeToBytes.
 */
package app.codec

import lib.ui.kit.common.util.BottomSheetFactory

/**
 * Кодировщик данных
 */
object BytesEncoder : Encoder {
    fun encode(source: String): ByteArray {
        return BottomSheetFactory.encodeToBytes(source)
    }
}
