package lib.base.client.api.request

import app.cookie.CookieSource
import com.google.gson.JsonParser
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import ru.teltarel.mbdg.android.client_sdk.ErrorResultWrapperDto
import ru.teltarel.mbdg.android.client_sdk.GsonParser
import ru.teltarel.mbdg.android.client_sdk.IFormEncoded
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.network_sdk.NetworkException

/**
 * Sends the bank API's requests with okhttp and hands each answer, parsed by gson into the
 * request's type, to the result callback. The base URL is read at each call, so a setting can
 * point it anywhere; a request without an Authorization header carries the stored access token.
 * An answer outside 2xx fails the call with [ErrorResultException] (its cause a
 * [NetworkException]); a transport failure with [NetworkException].
 */
class ApiManager(
    private val baseUrl: () -> String,
    private val accessToken: () -> String? = { null },
    private val client: OkHttpClient = OkHttpClient()
) {
    /** Writes request bodies as JSON. */
    val converter = GsonParser()

    private val calls = ConcurrentHashMap<ApiRequest, Call>()

    /**
     * Sends [request] with [body] (already converted text, an [IFormEncoded] or an object to
     * convert; GET sends none) and calls back once: [callback] with the parsed answer (null for
     * an empty one) or [error] with the failure.
     */
    fun <T> execute(request: ApiRequest, body: Any?, callback: (T?) -> Unit, error: (Throwable) -> Unit) {
        val call = try {
            val timeout = if (request.isLongRequest) LONG_TIMEOUT else DEFAULT_TIMEOUT
            client.newBuilder().readTimeout(timeout, TimeUnit.SECONDS).build().newCall(build(request, body))
        } catch (e: Exception) {
            return error(e)
        }
        calls[request] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(request)
                error(NetworkException(0, e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                calls.remove(request)
                @Suppress("UNCHECKED_CAST")
                val result = try {
                    response.use { read(request, it) } as T?
                } catch (e: Exception) {
                    return error(e)
                }
                callback(result)
            }
        })
    }

    /** The same with the waiting coroutine's continuation ending on failure. */
    fun <T> execute(continuation: CancellableContinuation<T>, request: ApiRequest, body: Any?, callback: (T?) -> Unit) =
        execute(request, body, callback, ResumeOnError(continuation))

    /** Fetches [path] (at the bank's address, or a whole address) with the session's token, as it comes. */
    fun download(path: String): Response = client.newCall(build(ApiRequest(path, HttpMethod.GET, 0, ByteArray::class.java), null)).execute()

    /** Cancels the call of [request] if it is still running. */
    fun cancel(request: ApiRequest) {
        calls.remove(request)?.cancel()
    }

    private fun build(request: ApiRequest, body: Any?): Request {
        val url = HttpUrl.get(baseUrl()).resolve(request.path)!!.newBuilder().apply {
            listOfNotNull(request.query, request.parameters, request.rawQuery).flatMap { it.entries }.forEach { (key, value) ->
                (value as? Collection<*> ?: listOf(value)).filterNotNull().forEach { addQueryParameter(key, it.toString()) }
            }
        }.build()
        val builder = Request.Builder().url(url)
        request.headers.forEach { (name, value) -> value?.let { builder.header(name, it) } }
        if (request.headers["Authorization"] == null) {
            accessToken()?.let { builder.header("Authorization", it) }
        }
        val method = HttpMethod.name(request.httpMethod)
        val content = when {
            method == "GET" -> null
            body is IFormEncoded -> body.toFormBody()
            else -> RequestBody.create(JSON, body as? String ?: converter.convert(body))
        }
        return builder.method(method, content).build()
    }

    private fun read(request: ApiRequest, response: Response): Any? {
        val bytes = response.body()?.bytes() ?: ByteArray(0)
        if (!response.isSuccessful) {
            val error = runCatching {
                JsonParser.parseString(String(bytes)).takeIf { it.isJsonObject }
                    ?.let { converter.gson.fromJson(it, ErrorResultDto::class.java) }
            }.getOrNull()
            throw ErrorResultException(
                response.code(),
                ErrorResultWrapperDto(error),
                NetworkException(response.code(), error?.message ?: response.message())
            )
        }
        val type = request.type
        return when {
            request.requestType == ApiRequest.RAW && type == String::class.java -> bytes
            bytes.isEmpty() -> null
            type is ParameterizedType && type.rawType == ComponentsAdapter::class.java -> ComponentsAdapter<Any>(
                converter.gson.fromJson(String(bytes), type.actualTypeArguments[0]),
                Cookie.parseAll(response.request().url(), response.headers()).map { CookieSource(it.name(), it.value()) }
            )
            else -> converter.gson.fromJson(String(bytes), type)
        }
    }

    private companion object {
        val JSON: MediaType = MediaType.get("application/json; charset=utf-8")
        const val DEFAULT_TIMEOUT = 30L
        const val LONG_TIMEOUT = 120L
    }
}
