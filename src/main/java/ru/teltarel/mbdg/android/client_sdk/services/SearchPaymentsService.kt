/*
 * Wraps five payment-search calls in suspend functions, each of which builds an ApiRequest and
 * hands it to the injected ApiManager. Every method follows the same path. It captures the
 * response type with a TypeToken and builds the URL from the companion's path constants. It adds
 * an "x-version" header, plus the caller's idempotence key in the first four methods. It then
 * suspends until the manager's callback delivers a parsed object. A non-null object becomes the
 * return value and a null one is thrown as IllegalArgumentException. The two create methods POST a
 * converted DTO, and the three read methods use GET with query parameters.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.GetSearchPaymentsResultErrorDto
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod

/**
 * The class keeps no state of its own beyond this public manager, which supplies both the request
 * executor and the converter that serializes request bodies.
 */
class SearchPaymentsService(val manager: ApiManager) {

    /**
     * Начало процесса поиска и формирования оплаты по реквизитам
     */
    suspend fun createSearchPayments(idempotenceKey: String, dto: CreateSearchPaymentsBodyDto): CreateSearchPaymentsResultErrorDto {
        // An anonymous TypeToken subclass keeps the generic type at runtime, and this Type is
        // placed in the request as the target for parsing the response.
        val type = object : TypeToken<CreateSearchPaymentsResultErrorDto>() {}.type
        // Builds the path "charge/gisgmp" and sends the caller's key under X-Idempotence-Key
        // alongside the version header.
        val request = ApiRequest(
            PATH + "/" + PATH_GISGMP, HttpMethod.POST, 0, type,
            headers = mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to idempotenceKey)
        )

        // The caller stays suspended until the callback resumes cont, and the body passed to
        // execute is the converter's output for dto.
        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, request, manager.converter.convert(dto)) { paymentResById ->
                if (paymentResById == null) {
                    // A parse that yields null is reported as an exception thrown from this
                    // suspend call, which keeps the declared non-null return type true.
                    cont.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + CreateSearchPaymentsResultErrorDto::class.java
                        )
                    )
                } else {
                    // The parsed DTO becomes the method's return value.
                    cont.resume(paymentResById)
                }
            }
        }

    }

    /**
     * Начало процесса поиска и формирования оплаты по реквизитам GisZhkh
     */
    suspend fun createSearchPaymentsGisZhkh(idempotenceKey: String, dto: CreateSearchPaymentsBodyDto): CreateSearchPaymentsResultErrorDto {
        val type = object : TypeToken<CreateSearchPaymentsResultErrorDto>() {}.type
        // Same request as createSearchPayments except for the path, which here is "charge/giszkh".
        val request = ApiRequest(
            PATH + "/" + PATH_GISZHKH, HttpMethod.POST, 0, type,
            headers = mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to idempotenceKey)
        )

        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, request, manager.converter.convert(dto)) { paymentResById ->
                if (paymentResById == null) {
                    cont.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + CreateSearchPaymentsResultErrorDto::class.java
                        )
                    )
                } else {
                    cont.resume(paymentResById)
                }
            }
        }

    }

    /**
     * Получение статуса поиска реквизитов по реквизитам и статуса формирования оплаты
     * @param validityKey - Ключ действительности
     * @param idempotenceKey - Ключ идемпотентности
     * @param uin - Уникальный идентификатор начисления
     * @param inn - ИНН
     * @param snils - СНИЛС
     * @param driverLicenseNumber - Номер водительского удостоверения
     * @param vehicleRegistrationNumber - Регистрационный знак транспортного средства
     * @param passportNumber - Номер паспорта
     */
    suspend fun getSearchPayments(validityKey: String,
                                  idempotenceKey: String,
                                  uin: String?,
                                  inn: String?,
                                  snils: String?,
                                  driverLicenseNumber: String?,
                                  vehicleRegistrationNumber: String?,
                                  passportNumber: String?): GetSearchPaymentsResultErrorDto {
        val type = object : TypeToken<GetSearchPaymentsResultErrorDto>() {}.type
        // Both status methods GET the bare "charge" path and differ only in the query keys they
        // send.
        val request = ApiRequest(
            PATH, HttpMethod.GET, 0, type,
            headers = mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to idempotenceKey),
            query = LinkedHashMap<String, String>().apply {
                // LinkedHashMap keeps insertion order, so validityKey is always the first query
                // key and the optional keys follow in the order of these puts.
                put(VALIDITY_KEY_QUERY, validityKey)
                // Each null identifier is left out of the query rather than sent empty. For
                // example, with uin "123" and every other identifier null, the query holds only
                // validityKey and uin.
                uin?.let { put(UIN_QUERY, it) }
                inn?.let { put(INN_QUERY, it) }
                snils?.let { put(SNILS_QUERY, it) }
                driverLicenseNumber?.let { put(DRIVER_LICENSE_NUMBER_QUERY, it) }
                vehicleRegistrationNumber?.let { put(VEHICLE_REGISTRATION_NUMBER_QUERY, it) }
                passportNumber?.let { put(PASSPORT_NUMBER_QUERY, it) }
            }
        )

        // There is no request DTO here, yet execute still receives a body argument, which is the
        // converter's output for an empty string.
        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, request, manager.converter.convert("")) { paymentRes ->
                if (paymentRes == null) {
                    // Null handling matches the create methods, with the exception naming
                    // GetSearchPaymentsResultErrorDto.
                    cont.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + GetSearchPaymentsResultErrorDto::class.java
                        )
                    )
                } else {
                    cont.resume(paymentRes)
                }
            }
        }

    }

    /**
     * Получение статуса поиска реквизитов по реквизитам и статуса формирования оплаты GisZhkh
     * @param validityKey - Ключ действительности
     * @param idempotenceKey - Ключ идемпотентности
     * @param singlePersonalAcc - Единый лицевой счет
     * @param ipd - ИПД
     */
    suspend fun getSearchPaymentsGisZhkh(validityKey: String,
                                  idempotenceKey: String,
                                  singlePersonalAcc: String?,
                                  ipd: String?): GetSearchPaymentsResultErrorDto {
        val type = object : TypeToken<GetSearchPaymentsResultErrorDto>() {}.type
        // This request uses the same path, headers and response type as getSearchPayments but
        // carries the housing-account keys instead of personal identifiers.
        val request = ApiRequest(
            PATH, HttpMethod.GET, 0, type,
            headers = mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to idempotenceKey),
            query = LinkedHashMap<String, String>().apply {
                put(VALIDITY_KEY_QUERY, validityKey)
                // The singlePersonalAcc value is sent under ELS_QUERY. It is omitted when null, so
                // a call with both optionals null sends only validityKey.
                singlePersonalAcc?.let { put(ELS_QUERY, it) }
                ipd?.let { put(IPD_QUERY, it) }
            }
        )

        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, request, manager.converter.convert("")) { paymentRes ->
                if (paymentRes == null) {
                    cont.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + GetSearchPaymentsResultErrorDto::class.java
                        )
                    )
                } else {
                    cont.resume(paymentRes)
                }
            }
        }

    }

    /**
     * Получение результатов поиска начислений клиента по подписке
     * @param subscriptionId - Идентификатор подписки
     */
    suspend fun getClientPayments(subscriptionId: String): GetSearchPaymentsResultErrorDto {
        val type = object : TypeToken<GetSearchPaymentsResultErrorDto>() {}.type
        // Builds the path "charge/client". Unlike the other methods, it sends no idempotence key,
        // and its query is an immutable map with exactly one required key.
        val request = ApiRequest(
            "$PATH/$PATH_CLIENT", HttpMethod.GET, 0, type,
            headers = mapOf("x-version" to "5.1.0"),
            query = mapOf(SUBSCRIPTION_ID_QUERY to subscriptionId)
        )

        // The coroutine is resumed the same way as in the other read methods.
        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, request, manager.converter.convert("")) { paymentRes ->
                if (paymentRes == null) {
                    // A null parse result is thrown rather than returned.
                    cont.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + GetSearchPaymentsResultErrorDto::class.java
                        )
                    )
                } else {
                    cont.resume(paymentRes)
                }
            }
        }

    }

    companion object {
        /**
         * The methods join these segments with "/", so changing one alters every URL built from
         * it.
         */
        const val PATH = "charge"
        const val PATH_GISGMP = "gisgmp"
        const val PATH_CLIENT = "client"
        /**
         * This segment is used only by createSearchPaymentsGisZhkh.
         */
        const val PATH_GISZHKH = "giszkh"

        const val VALIDITY_KEY_QUERY = "validityKey"
        const val UIN_QUERY = "uin"
        const val INN_QUERY = "inn"
        const val SNILS_QUERY = "snils"
        const val DRIVER_LICENSE_NUMBER_QUERY = "driverLicenseNumber"
        const val VEHICLE_REGISTRATION_NUMBER_QUERY = "vehicleRegistrationNumber"
        const val PASSPORT_NUMBER_QUERY = "passportNumber"

        /**
         * The constant name differs from its value; the wire key is "singlePersonalAcc".
         */
        const val ELS_QUERY = "singlePersonalAcc"
        const val IPD_QUERY = "ipd"

        const val SUBSCRIPTION_ID_QUERY = "subscriptionId"

        /**
         * This header is sent by the two create methods and the two status methods, but not by
         * getClientPayments.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
