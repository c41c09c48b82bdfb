/*
 * Serializes BigDecimal for Gson as a JSON string and parses it back, so read never returns null
 * and falls back to zero.
 */
package ru.teltarel.mbdg.android.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {

    override fun write(writer: JsonWriter?, decimal: BigDecimal?) {
        if (decimal == null) {
            writer?.nullValue()
            return
        }
        writer?.value(decimal.toString())
    }

    override fun read(reader: JsonReader?): BigDecimal {
        return try {
            if (reader!!.peek() == JsonToken.NULL) {
                reader.nextNull()
                BigDecimal.ZERO
            } else {
                // nextString also accepts a numeric token, so both "1.5" and 1.5 parse; malformed
                // text like "abc" throws and the catch returns zero.
                BigDecimal(reader.nextString())
            }
        } catch (e: Throwable) {
            BigDecimal.ZERO
        }
    }
}
