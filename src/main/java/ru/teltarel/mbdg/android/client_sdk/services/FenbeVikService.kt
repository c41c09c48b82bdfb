package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BicCorrDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BicDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BudgetPaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.DictDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.ExecutePaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.ExecutionDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.InnDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.LegalPaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.PaymentDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.PrivatePaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditedParamsRequestDto

/**
 * Thin client for the fenbevik REST endpoints. Each method builds one ApiRequest, passes it to
 * manager.execute and suspends until the callback resumes with the parsed DTO or an
 * exception. The header x-version 5.1.0 is a literal repeated in every method, so a version change
 * has to touch every call site.
 */
class FenbeVikService(
        val manager: ApiManager
) {

    /**
     * Получить данные по бику
     * @property bankBic - бик банка
     */
    suspend fun getBicData(bankBic: String): BicDataResultDto = suspendCancellableCoroutine {
        val _result = manager.converter.convert("")
        // The path is "fenbevik/dictionary/bic". The BIC is not part of the path; it goes in
        // the trailing map argument under the key "bic".
        val _request = ApiRequest(
                PATH + "/" + PATH_DICTIONARY + "/" + PATH_BIC,
                HttpMethod.GET,
                0,
                object : TypeToken<BicDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0"),
                mapOf(
                        "bic" to bankBic
                )
        )
        // The callback must resume the continuation at most once, because a second resume on the
        // same continuation throws IllegalStateException. If the caller's coroutine is already
        // cancelled, kotlinx.coroutines ignores the resume.
        manager.execute(it, _request, _result) { result: BicDataResultDto? ->
            if (result == null)
                // A null parse result becomes an IllegalArgumentException, so callers always get a
                // non-null DTO or a failure and never null. Every method here follows the same
                // rule.
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${BicDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Получить данные по бику с учетом пересчета Корсчета
     * @property bankBic - бик банка
     */
    suspend fun getBicRuledData(bankBic: String): BicCorrDataResultDto = suspendCancellableCoroutine {
        val _result = manager.converter.convert("")
        // The path is "fenbevik/dictionary/bicRuled", the value of PATH_BIC_RILED. It takes
        // the same "bic" argument as getBicData but parses into BicCorrDataResultDto.
        val _request = ApiRequest(
                PATH + "/" + PATH_DICTIONARY + "/" + PATH_BIC_RILED,
                HttpMethod.GET,
                0,
                object : TypeToken<BicCorrDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0"),
                mapOf(
                        "bic" to bankBic
                )
        )
        manager.execute(it, _request, _result) { result: BicCorrDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${BicCorrDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Частично отредактируем существующий бюджетный платеж
     * @property draftPaymentId - id черновика платежа
     * @property dto - запрос создания бюджетного платежа
     */
    suspend fun updateBudgetPaymentByTemplate(draftPaymentId: String, dto: BudgetPaymentRequestDto?): PaymentDataResultDto
            = suspendCancellableCoroutine {
        // dto is nullable here and goes to the converter unchanged. The same applies to
        // createBudgetPayment, updateBudgetPayment and the three by-template creates.
        val _result = manager.converter.convert(dto)
        // With draftPaymentId "42" the path is "fenbevik/budget/payment/partialUpdate/42". The
        // second argument follows a fixed pattern across the class: partial updates and execute
        // pass 3, full updates 2, creates 1 and reads 0.
        val _request = ApiRequest(
                PATH + "/" + PATH_BUDGET + "/" + PATH_PAYMENT + "/" + "partialUpdate" + "/" + draftPaymentId,
                HttpMethod.PATCH,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Получить данные справочников для бюджетного платежа
     */
    suspend fun getBudgetData(): DictDataResultDto = suspendCancellableCoroutine {
        val _result = manager.converter.convert("")
        // The path is "fenbevik/dictionary/budget". It reuses PATH_BUDGET, the same segment
        // the budget payment calls use after PATH.
        val _request = ApiRequest(
                PATH + "/" + PATH_DICTIONARY + "/" + PATH_BUDGET,
                HttpMethod.GET,
                0,
                object : TypeToken<DictDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: DictDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${DictDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Получить инн клиента для платежей
     */
    suspend fun getClientInn(): InnDataResultDto = suspendCancellableCoroutine {
        val _result = manager.converter.convert("")
        // The path is "fenbevik/client/inn". It takes no parameters, so the result depends
        // only on what manager sends with the request.
        val _request = ApiRequest(
                PATH + "/" + PATH_CLIENT + "/" + PATH_INN,
                HttpMethod.GET,
                0,
                object : TypeToken<InnDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: InnDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${InnDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Частично отредактируем существующий юридический платеж
     * @property draftPaymentId - id черновика платежа
     * @property dto - запрос создания юридического платежа
     */
    suspend fun updateLegalPaymentByTemplate(draftPaymentId: String, dto: LegalPaymentRequestDto): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // With draftPaymentId "7" the path is "fenbevik/legal/payment/partialUpdate/7". Unlike
        // the budget variant, dto is non-null here.
        val _request = ApiRequest(
                PATH + "/" + PATH_LEGAL + "/" + PATH_PAYMENT + "/" + "partialUpdate" + "/" + draftPaymentId,
                HttpMethod.PATCH,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Создадим бюджетный платеж
     * @property requestId - requestId
     * @property dto - запрос создания бюджетного платежа
     */
    suspend fun createBudgetPayment(requestId: String, dto: BudgetPaymentRequestDto?): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // Only the create methods send HEADER_IDEMPOTENCE_KEY, and its value is requestId. Reads,
        // updates, partial updates and execute send only x-version. Passing the same requestId on
        // a retry sends the same key value again.
        val _request = ApiRequest(
                PATH + "/" + PATH_BUDGET + "/" + PATH_PAYMENT,
                HttpMethod.POST,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf(
                        "x-version" to "5.1.0",
                        HEADER_IDEMPOTENCE_KEY to requestId
                )
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Отредактируем существующий бюджетный платеж
     * @property draftPaymentId - id черновика платежа
     * @property dto - запрос создания бюджетного платежа
     */
    suspend fun updateBudgetPayment(draftPaymentId: String, dto: BudgetPaymentRequestDto?): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // The full-update path "fenbevik/budget/payment/<draftPaymentId>" differs from the
        // partial one only by the missing "partialUpdate" segment. Its second argument is 2
        // instead of 3.
        val _request = ApiRequest(
                PATH + "/" + PATH_BUDGET + "/" + PATH_PAYMENT + "/" + draftPaymentId,
                HttpMethod.PUT,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Создадим частный платеж по шаблону
     * @property requestId - requestId
     * @property templateId - id шаблона
     * @property dto - запрос создания частного платежа по шаблону
     */
    suspend fun createPrivatePaymentByTemplate(requestId: String, templateId: String, dto: TemplateEditedParamsRequestDto?): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // templateId goes into the path, for example
        // "fenbevik/private/payment/byTemplate/<templateId>", while requestId goes only into
        // the idempotence header. Both are String, so swapping the two arguments still compiles.
        val _request = ApiRequest(
                PATH + "/" + PATH_PRIVATE + "/" + PATH_PAYMENT + "/" + "byTemplate" + "/" + templateId,
                HttpMethod.POST,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf(
                        "x-version" to "5.1.0",
                        HEADER_IDEMPOTENCE_KEY to requestId
                )
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Создадим юридический платеж по шаблону
     * @property requestId - requestId
     * @property templateId - id шаблона
     * @property dto - запрос создания юридического платежа по шаблону
     */
    suspend fun createLegalPaymentByTemplate(requestId: String, templateId: String, dto: TemplateEditedParamsRequestDto?): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        val _request = ApiRequest(
                PATH + "/" + PATH_LEGAL + "/" + PATH_PAYMENT + "/" + "byTemplate" + "/" + templateId,
                HttpMethod.POST,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf(
                        "x-version" to "5.1.0",
                        HEADER_IDEMPOTENCE_KEY to requestId
                )
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Создадим бюджетный платеж по шаблону
     * @property requestId - requestId
     * @property templateId - id шаблона
     * @property dto - запрос создания бюджетного платежа по шаблону
     */
    suspend fun createBudgetPaymentByTemplate(requestId: String, templateId: String, dto: TemplateEditedParamsRequestDto?): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        val _request = ApiRequest(
                PATH + "/" + PATH_BUDGET + "/" + PATH_PAYMENT + "/" + "byTemplate" + "/" + templateId,
                HttpMethod.POST,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf(
                        "x-version" to "5.1.0",
                        HEADER_IDEMPOTENCE_KEY to requestId
                )
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Частично отредактируем существующий частный платеж
     * @property draftPaymentId - id черновика платежа
     * @property dto - запрос создания частного платежа
     */
    suspend fun updatePrivatePaymentByTemplate(draftPaymentId: String, dto: PrivatePaymentRequestDto): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // With draftPaymentId "7" the path is "fenbevik/private/payment/partialUpdate/7". dto
        // is non-null, as in the legal variant.
        val _request = ApiRequest(
                PATH + "/" + PATH_PRIVATE + "/" + PATH_PAYMENT + "/" + "partialUpdate" + "/" + draftPaymentId,
                HttpMethod.PATCH,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Отредактируем существующий юридический платеж
     * @property draftPaymentId - id черновика платежа
     * @property dto - запрос создания юридического платежа
     */
    suspend fun updateLegalPayment(draftPaymentId: String, dto: LegalPaymentRequestDto): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // The legal full-update path is "fenbevik/legal/payment/<draftPaymentId>". It takes
        // the same argument order as updateBudgetPayment, with draftPaymentId first and dto
        // second.
        val _request = ApiRequest(
                PATH + "/" + PATH_LEGAL + "/" + PATH_PAYMENT + "/" + draftPaymentId,
                HttpMethod.PUT,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Создадим юридический платеж
     * @property requestId - requestId
     * @property dto - запрос создания юридического платежа
     */
    suspend fun createLegalPayment(requestId: String, dto: LegalPaymentRequestDto): PaymentDataResultDto = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // The legal create path is "fenbevik/legal/payment", with no id segment. The new
        // payment is identified only through the response.
        val _request = ApiRequest(
                PATH + "/" + PATH_LEGAL + "/" + PATH_PAYMENT,
                HttpMethod.POST,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf(
                        "x-version" to "5.1.0",
                        HEADER_IDEMPOTENCE_KEY to requestId
                )
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Отредактируем существующий частный платеж
     * @property draftPaymentId - id черновика платежа
     * @property dto - запрос создания частного платежа
     */
    suspend fun updatePrivatePayment(draftPaymentId: String, dto: PrivatePaymentRequestDto): PaymentDataResultDto
            = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        val _request = ApiRequest(
                PATH + "/" + PATH_PRIVATE + "/" + PATH_PAYMENT + "/" + draftPaymentId,
                HttpMethod.PUT,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Создадим частный платеж
     * @property requestId - requestId
     * @property dto - запрос создания частного платежа
     */
    suspend fun createPrivatePayment(requestId: String, dto: PrivatePaymentRequestDto): PaymentDataResultDto = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // The private create path is "fenbevik/private/payment". requestId is sent only as the
        // idempotence header, never in the path or body.
        val _request = ApiRequest(
                PATH + "/" + PATH_PRIVATE + "/" + PATH_PAYMENT,
                HttpMethod.POST,
                0,
                object : TypeToken<PaymentDataResultDto>() {}.type,
                mapOf(
                        "x-version" to "5.1.0",
                        HEADER_IDEMPOTENCE_KEY to requestId
                )
        )
        manager.execute(it, _request, _result) { result: PaymentDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${PaymentDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Отправим платеж на исполнение
     * @property paymentId - id платежа
     * @property dto - запрос на исполнение платежа
     */
    suspend fun executePayment(paymentId: String, dto: ExecutePaymentRequestDto): ExecutionDataResultDto = suspendCancellableCoroutine {
        val _result = manager.converter.convert(dto)
        // The path puts paymentId before the action, as in
        // "fenbevik/payment/<paymentId>/executed". It has no private, legal or budget segment,
        // unlike create and update. It sends no idempotence key, although its second argument is
        // 3, the same as the partial updates.
        val _request = ApiRequest(
                PATH + "/" + PATH_PAYMENT + "/" + paymentId + "/" + PATH_EXECUTED,
                HttpMethod.PATCH,
                0,
                object : TypeToken<ExecutionDataResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        manager.execute(it, _request, _result) { result: ExecutionDataResultDto? ->
            if (result == null)
                it.resumeWithException(IllegalArgumentException("After parse return null value for ${ExecutionDataResultDto::class.java}"))
            else
                it.resume(result)
        }
    }

    /**
     * Paths are built by joining these segments with "/" and never start with a slash. The first
     * segment is always PATH.
     */
    companion object {

        const val PATH = "fenbevik"

        const val PATH_CLIENT = "client"

        const val PATH_PAYMENT = "payment"

        const val PATH_PRIVATE = "private"

        const val PATH_LEGAL = "legal"

        const val PATH_BUDGET = "budget"

        const val PATH_DICTIONARY = "dictionary"

        const val PATH_INN = "inn"

        const val PATH_BIC = "bic"

        /**
         * The value is "bicRuled", and only getBicRuledData uses it.
         */
        const val PATH_BIC_RILED = "bicRuled"

        const val PATH_EXECUTED = "executed"

        /**
         * Only the create methods send this header, and its value is their requestId.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
