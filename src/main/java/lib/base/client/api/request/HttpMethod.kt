package lib.base.client.api.request

/**
 * The method codes of [ApiRequest.httpMethod].
 */
object HttpMethod {
    const val GET = 0
    const val POST = 1
    const val PUT = 2
    const val PATCH = 3
    const val DELETE = 4

    fun name(code: Int): String = listOf("GET", "POST", "PUT", "PATCH", "DELETE")[code]
}
