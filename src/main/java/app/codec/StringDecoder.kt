/*
 * Decodes either a string or a byte array into a string, each overload delegating to its matching
 * BottomSheetFactory method.
 */
package app.codec

import lib.ui.kit.common.util.BottomSheetFactory

/**
 * Декодировщик данных
 */
object StringDecoder : Decoder {
    fun decode(source: String): String {
        return BottomSheetFactory.decodeString(source)
    }

    fun decode(source: ByteArray): String {
        return BottomSheetFactory.decodeBytes(source)
    }
}
