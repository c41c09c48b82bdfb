/*
 * Custom Gson serializer that builds a TemplateEditDto's JSON object by hand, with only the icon,
 * operationType, templateName and details keys, in that order. Nested values go back through the
 * context, so adapters registered with the same Gson instance still apply to them.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDto

class TemplateEditDtoSerializer: JsonSerializer<TemplateEditDto> {
    override fun serialize(
            src: TemplateEditDto, typeOfSrc: Type, context: JsonSerializationContext
    ): JsonElement {
        val jsonObject = JsonObject()
        // When icon is null, JsonNull is added directly instead of calling the context.
        if (src.icon == null) {
            jsonObject.add("icon", JsonNull.INSTANCE)
        } else {
            jsonObject.add("icon", context.serialize(src.icon))
        }
        jsonObject.add("operationType", context.serialize(src.operationType))
        jsonObject.add("templateName", context.serialize(src.templateName))
        jsonObject.add("details", context.serialize(src.details))
        return jsonObject
    }
}
