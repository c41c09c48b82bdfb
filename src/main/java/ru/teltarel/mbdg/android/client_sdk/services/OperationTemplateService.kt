/*
 * Wraps the template endpoints of the remote API as suspend functions. Each public method builds
 * an ApiRequest from the shared PATH, an HTTP verb, a TypeToken of the expected DTO and a fixed
 * x-version header. It then passes the request and a converted body to awaitString. awaitString
 * turns the manager's callback into a coroutine result, so every call suspends until the parsed
 * DTO arrives or an exception is thrown.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateDataResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateDeleteResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateLogosDataResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateVendorResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplatesDataResultErrorDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Сервис Операции-Шаблоны
 */
internal class OperationTemplateService(private val manager: ApiManager) {

    /**
     * PATH is the base segment for every endpoint and methods append to it, so templateId "42"
     * gives "template/42" for update and delete and "template/42/vendor" for the vendor lookup.
     */
    companion object {

        /**
         * Путь ручки
         */
        const val PATH = "template"
    }

    /**
     * Выполняет запрос [apiRequest] с телом [body] и ожидает ответ, разобранный в [T]
     */
    private suspend inline fun <reified T> awaitString(apiRequest: ApiRequest, body: String): T =
        suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, apiRequest, body) { result: T? ->
                if (result == null) {
                    // A null parse result becomes an IllegalArgumentException naming the target
                    // class, so callers get either a DTO or an exception, never null.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }

    /**
     * Получение списка шаблонов
     * GET /template
     */
    suspend fun getTemplates(types: List<String>?): TemplatesDataResultErrorDto {
        // The anonymous TypeToken subclass keeps the full DTO type available at runtime so the
        // response can be parsed into it.
        val type = object : TypeToken<TemplatesDataResultErrorDto>() {}.type
        // Null and empty lists both leave out the query parameter: types = [] gives parameters =
        // null, while ["a", "b"] sends both values under "types".
        val parameters: Map<String, List<String>>? = if (types != null && types.isNotEmpty()) mapOf("types" to types) else null
        val apiRequest = ApiRequest(
            PATH, HttpMethod.GET, 0, type,
            headers = mapOf("x-version" to "5.1.0"),
            parameters = parameters
        )
        // GET requests still pass a body converted from an empty string, because awaitString
        // always takes one.
        return awaitString(apiRequest, manager.converter.convert(""))
    }


    /**
     * Получение данных шаблона по ID вендора
     * [templateId] ID шаблона
     * GET /template/{templateId}/vendor
     */
    suspend fun getVendorTemplate(templateId: String): TemplateVendorResultErrorDto {
        val type = object : TypeToken<TemplateVendorResultErrorDto>() {}.type
        val apiRequest = ApiRequest(
            "$PATH/${templateId}/vendor", HttpMethod.GET, 0, type,
            headers = mapOf("x-version" to "5.1.0")
        )
        return awaitString(apiRequest, manager.converter.convert(""))
    }

    /**
     * Создание шаблона операции
     * [body] dto с данными для создания шаблона операции
     * POST /template
     */
    suspend fun createTemplate(body: TemplateEditDto): TemplateDataResultErrorDto {
        val type = object : TypeToken<TemplateDataResultErrorDto>() {}.type
        val apiRequest = ApiRequest(
            PATH, HttpMethod.POST, 0, type,
            headers = mapOf("x-version" to "5.1.0")
        )
        // The manager's converter serialises the DTO, and the result is sent as the POST body.
        return awaitString(apiRequest, manager.converter.convert(body))
    }


    /**
     * Обновление данных шаблона операции
     * [templateId] ID шаблона
     * [body] dto с обновленными данными для шаблона операции
     * PATCH /template/{templateId}
     */
    suspend fun updateTemplate(templateId: String, body: TemplateEditDto): TemplateDataResultErrorDto {
        val type = object : TypeToken<TemplateDataResultErrorDto>() {}.type
        val apiRequest = ApiRequest(
            "$PATH/${templateId}", HttpMethod.PATCH, 0, type,
            headers = mapOf("x-version" to "5.1.0")
        )
        // The PATCH sends the same DTO type as creation, and templateId in the path picks the
        // template.
        return awaitString(apiRequest, manager.converter.convert(body))
    }


    /**
     * Удаление шаблона
     * [templateId] ID шаблона
     * DELETE /template/{templateId}
     */
    suspend fun deleteTemplate(templateId: String): TemplateDeleteResultDto {
        val type = object : TypeToken<TemplateDeleteResultDto>() {}.type
        val apiRequest = ApiRequest(
            "$PATH/${templateId}", HttpMethod.DELETE, 0, type,
            headers = mapOf("x-version" to "5.1.0")
        )
        // Deletion sends no DTO, and only the ID in the path selects the template.
        return awaitString(apiRequest, manager.converter.convert(""))
    }


    /**
     * Список Логотипов, использующихся в шаблонах
     * GET /template/logo
     */
    suspend fun getTemplateLogos(): TemplateLogosDataResultErrorDto {
        val type = object : TypeToken<TemplateLogosDataResultErrorDto>() {}.type
        val apiRequest = ApiRequest(
            "$PATH/logo", HttpMethod.GET, 0, type,
            headers = mapOf("x-version" to "5.1.0")
        )
        return awaitString(apiRequest, manager.converter.convert(""))
    }
}
