package lib.base.client.api.request

import java.lang.reflect.Type

/**
 * One call of the bank's API: the path under the base URL, the [HttpMethod] code, the kind of
 * exchange (0 JSON, 1 raw: a String answer comes back as its bytes, 2 form-encoded body), the type
 * the answer is parsed into, the headers, and the query: query, parameters and rawQuery all go to
 * the URL, a list value as one parameter per item; null values are left out.
 */
class ApiRequest(
    val path: String,
    val httpMethod: Int,
    val requestType: Int = 0,
    val type: Type,
    val headers: Map<String, String?> = emptyMap(),
    val query: Map<String, String?>? = null,
    val parameters: Map<String, *>? = null,
    val rawQuery: Map<String, *>? = null,
    val isLongRequest: Boolean = false
) {
    companion object {
        const val RAW = 1
        const val FORM = 2
    }
}
