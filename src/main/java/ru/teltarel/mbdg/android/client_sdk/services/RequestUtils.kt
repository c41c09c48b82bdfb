package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Common utils method for requests
 */
object RequestUtils {

    /**
     * Headers with x-version="5.1.0"
     */
    fun defaultHeaders(): MutableMap<String, String?> = mutableMapOf(
            "x-version" to "5.1.0"
    )

    /**
     * Gson type of [T]
     */
    inline fun <reified T> type(): Type = object : TypeToken<T>() {}.type
}
