package ru.teltarel.mbdg.android.client_sdk

import app.mobile.client.core.serialization.Parser
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Turns request bodies into JSON and answers back into their types, with the DTOs' own type adapters.
 */
class GsonParser(val gson: Gson = Gson()) : Parser {

    override fun convert(value: Any?): String = gson.toJson(value)

    override fun fromJson(clazz: Type, data: String): Any? = gson.fromJson(data, clazz)
}
