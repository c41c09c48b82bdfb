/*
 * A Gson deserializer that turns one response shape into a single wrapper type R. It checks the
 * JSON, hands it to Gson as either the subclass's result type or ErrorResultDto, and passes the
 * outcome to toErrorResult. Subclasses supply only those two hooks.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

abstract class ResultErrorDtoDeserializer<T, R> : JsonDeserializer<R> {

    // Objects with a "result" field carry the payload; any other object is read as an error.
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): R {
        // Example: {"result": 1, "foo": 2} takes this branch and the whole object, not just the
        // nested value, is read as getResultType(). {"foo": 2} falls through to the error branch.
        return if (json.isJsonObject && json.asJsonObject.has("result")) {
            toErrorResult(context.deserialize(json, getResultType()), null)
        } else if (json.isJsonObject) {
            toErrorResult(null, context.deserialize(json, ErrorResultDto::class.java))
        } else {
            // A JSON array or primitive gives a wrapper with both slots null instead of throwing.
            toErrorResult(null, null)
        }
    }

    /**
     * Receives whatever the chosen branch produced. For object input one argument is non-null, and
     * otherwise both are null.
     */
    abstract fun toErrorResult(result: T?, error: ErrorResultDto?): R

    /**
     * Gson uses this type for the success branch, and context.deserialize applies any adapter
     * registered for it.
     */
    abstract fun getResultType(): Type
}
