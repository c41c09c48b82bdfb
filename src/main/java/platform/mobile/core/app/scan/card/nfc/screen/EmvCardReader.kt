package platform.mobile.core.app.scan.card.nfc.screen

import android.nfc.tech.IsoDep

/**
 * Reads a payment card's number over NFC as EMV defines it: the payment application's id from the
 * proximity payment environment (2PAY.SYS.DDF01), then the card number (tag 5A, or track 2 data,
 * tag 57) from the processing options or the records they point to.
 */
internal class EmvCardReader(private val isoDep: IsoDep) {

    fun readCardNumber(): String? {
        isoDep.connect()
        try {
            val environment = transceive(select("2PAY.SYS.DDF01".toByteArray())) ?: return null
            for (aid in values(environment, 0x4F)) {
                transceive(select(aid)) ?: continue
                val options = transceive(byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0, 0, 2, 0x83.toByte(), 0, 0)) ?: continue
                number(options)?.let { return it }
                for (record in records(options)) {
                    transceive(record)?.let { data -> number(data)?.let { return it } }
                }
            }
            return null
        } finally {
            isoDep.close()
        }
    }

    private fun select(name: ByteArray) = byteArrayOf(0, 0xA4.toByte(), 4, 0, name.size.toByte()) + name + byteArrayOf(0)

    /** The answer without its status word, or null unless the card said 90 00. */
    private fun transceive(command: ByteArray): ByteArray? {
        val answer = isoDep.transceive(command)
        val ok = answer.size >= 2 && answer[answer.size - 2] == 0x90.toByte() && answer[answer.size - 1] == 0.toByte()
        return if (ok) answer.copyOf(answer.size - 2) else null
    }

    private fun number(data: ByteArray): String? {
        values(data, 0x5A).firstOrNull()?.let { return digits(it) }
        return values(data, 0x57).firstOrNull()?.let { digits(it).substringBefore('D') }
    }

    /** READ RECORD commands for the records the application file locator (tag 94) lists. */
    private fun records(options: ByteArray): List<ByteArray> {
        val locator = values(options, 0x94).firstOrNull() ?: return emptyList()
        return (0 until locator.size / 4).flatMap { entry ->
            val sfi = (locator[entry * 4].toInt() and 0xFF) shr 3
            val first = locator[entry * 4 + 1].toInt() and 0xFF
            val last = locator[entry * 4 + 2].toInt() and 0xFF
            (first..last).map { byteArrayOf(0, 0xB2.toByte(), it.toByte(), ((sfi shl 3) or 4).toByte(), 0) }
        }
    }

    private fun digits(value: ByteArray) = value.joinToString("") { "%02X".format(it) }.trimEnd('F')

    /** The values of every [tag] (one or two bytes) in the BER-TLV [data], at any depth. */
    private fun values(data: ByteArray, tag: Int): List<ByteArray> {
        val found = mutableListOf<ByteArray>()
        var i = 0
        while (i < data.size) {
            var t = data[i].toInt() and 0xFF
            val constructed = t and 0x20 != 0
            i++
            if (t and 0x1F == 0x1F && i < data.size) t = (t shl 8) or (data[i++].toInt() and 0xFF)
            if (i >= data.size) break
            var length = data[i++].toInt() and 0xFF
            if (length and 0x80 != 0) {
                val bytes = length and 0x7F
                length = 0
                repeat(bytes) { if (i < data.size) length = (length shl 8) or (data[i++].toInt() and 0xFF) }
            }
            val end = minOf(i + length, data.size)
            val value = data.copyOfRange(i, end)
            if (t == tag) found += value
            if (constructed) found += values(value, tag)
            i = end
        }
        return found
    }
}
