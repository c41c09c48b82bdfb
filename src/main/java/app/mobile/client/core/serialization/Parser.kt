package app.mobile.client.core.serialization

import common.convert.Converter
import java.lang.reflect.Type

/**
 * Writes an object as text and reads it back as the given type.
 */
interface Parser : Converter<Any?, String> {
    fun fromJson(clazz: Type, data: String): Any?
}
