/*
 * Exposes the vendor "servicepay" HTTP endpoints as suspend functions over a shared ApiManager.
 * Each method joins a path from the companion constants and describes the expected response type
 * with a Gson TypeToken. It builds an ApiRequest with the HTTP verb and headers, serializes the
 * body through manager.converter, then suspends until manager.execute calls back. A non-null
 * parsed result resumes the caller, and a null one resumes it with IllegalArgumentException. The
 * class keeps no state of its own beyond the manager, so the methods need no particular call
 * order.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCreateInvoiceBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorGetPaymentResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentExecutedBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentOrderResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorUpdateInvoiceBodyDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The only dependency is the ApiManager, which supplies both the body converter and the request
 * executor used by every method.
 */
internal class VendorPaymentService(
    private val manager: ApiManager
) {

    companion object {
        /**
         * Every sub-path constant starts with this divider while MAIN_PATH does not, so
         * concatenation yields relative paths such as "servicepay/invoice" with no leading slash.
         */
        private const val DIVIDER = "/"

        private const val MAIN_PATH = "servicepay"
        private const val INVOICE_PATH = "${DIVIDER}invoice"
        private const val PAYMENT_PATH = "${DIVIDER}payment"
        private const val EXECUTED_PATH = "${DIVIDER}executed"

        /**
         * The query parameter name is used only by getPayment.
         */
        private const val VALIDITY_KEY_QUERY = "validityKey"

        /**
         * Only createInvoice and createPayment send this header, each with the caller-supplied
         * key.
         */
        private const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }

    /**
     * /servicepay/invoice/{invoice_id}/step/{step}
     * */
    suspend fun updateInvoice(
        invoiceId: String,
        step: String,
        dto: VendorUpdateInvoiceBodyDto
    ): VendorInvoiceResultErrorDto {
        // The anonymous subclass keeps the generic response type available at runtime, and its
        // type is what ApiRequest receives for parsing.
        val token = object : TypeToken<VendorInvoiceResultErrorDto>() {}
        // With invoiceId "A1" and step "2", the path becomes "servicepay/invoice/A1/step/2". Both
        // ids are interpolated as given, with no encoding in this method.
        val request = ApiRequest(
            "${MAIN_PATH}${INVOICE_PATH}${DIVIDER}$invoiceId${DIVIDER}step${DIVIDER}$step",
            HttpMethod.PUT,
            0,
            token.type,
            mapOf("x-version" to "5.1.0")
        )

        // The DTO is converted before suspending, so an exception thrown by the converter
        // propagates before any request is executed.
        val body = manager.converter.convert(dto)

        // resume returns Unit rather than null, so the elvis branch runs only when the parsed
        // result itself is null, and the caller then gets IllegalArgumentException.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result ->
                result?.let(continuation::resume) ?: continuation.resumeWithException(
                    IllegalArgumentException("After parse return null value for ${VendorInvoiceResultErrorDto::class.java}")
                )
            }
        }
    }

    /**
     * /servicepay/payment/{payment_id}
     * */
    suspend fun updatePayment(
        paymentId: String,
        dto: VendorPaymentBodyDto
    ): VendorPaymentResultErrorDto {
        val token = object : TypeToken<VendorPaymentResultErrorDto>() {}
        // With paymentId "P9", this PUT goes to "servicepay/payment/P9", the same path getPayment
        // reads with GET.
        val request = ApiRequest(
            "${MAIN_PATH}${PAYMENT_PATH}${DIVIDER}${paymentId}",
            HttpMethod.PUT,
            0,
            token.type,
            mapOf("x-version" to "5.1.0")
        )

        val body = manager.converter.convert(dto)

        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result ->
                result?.let(continuation::resume) ?: continuation.resumeWithException(
                    IllegalArgumentException("After parse return null value for ${VendorPaymentResultErrorDto::class.java}")
                )
            }
        }
    }

    /**
     * /servicepay/invoice
     * */
    suspend fun createInvoice(
        idempotenceKey: String,
        dto: VendorCreateInvoiceBodyDto
    ): VendorInvoiceResultErrorDto {
        val token = object : TypeToken<VendorInvoiceResultErrorDto>() {}
        // This is a POST to "servicepay/invoice" and carries the idempotence key next to the
        // version header.
        val request = ApiRequest(
            "$MAIN_PATH${INVOICE_PATH}",
            HttpMethod.POST,
            0,
            token.type,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )

        val body = manager.converter.convert(dto)

        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result ->
                result?.let(continuation::resume) ?: continuation.resumeWithException(
                    IllegalArgumentException("After parse return null value for ${VendorInvoiceResultErrorDto::class.java}")
                )
            }
        }
    }

    /**
     * /servicepay/payment
     * */
    suspend fun createPayment(
        idempotenceKey: String,
        dto: VendorPaymentBodyDto
    ): VendorPaymentResultErrorDto {
        val token = object : TypeToken<VendorPaymentResultErrorDto>() {}
        // This mirrors createInvoice but targets "servicepay/payment" and parses
        // VendorPaymentResultErrorDto.
        val request = ApiRequest(
            "$MAIN_PATH${PAYMENT_PATH}",
            HttpMethod.POST,
            0,
            token.type,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )

        val body = manager.converter.convert(dto)

        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result ->
                result?.let(continuation::resume) ?: continuation.resumeWithException(
                    IllegalArgumentException("After parse return null value for ${VendorPaymentResultErrorDto::class.java}")
                )
            }
        }
    }

    /**
     * /servicepay/payment/{payment_id}/executed
     * */
    suspend fun paymentExecuted(
        paymentId: String,
        dto: VendorPaymentExecutedBodyDto
    ): VendorPaymentOrderResultErrorDto {
        val token = object : TypeToken<VendorPaymentOrderResultErrorDto>() {}
        // This is a PATCH, and with paymentId "P9" the path becomes
        // "servicepay/payment/P9/executed".
        val request = ApiRequest(
            "${MAIN_PATH}${PAYMENT_PATH}${DIVIDER}$paymentId${EXECUTED_PATH}",
            HttpMethod.PATCH,
            0,
            token.type,
            mapOf("x-version" to "5.1.0")
        )

        val body = manager.converter.convert(dto)

        // Unlike the other payment calls, the response here is parsed as
        // VendorPaymentOrderResultErrorDto.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result ->
                result?.let(continuation::resume) ?: continuation.resumeWithException(
                    IllegalArgumentException("After parse return null value for ${VendorPaymentOrderResultErrorDto::class.java}")
                )
            }
        }
    }

    /**
     * /servicepay/payment/{payment_id}
     * */
    suspend fun getPayment(
        paymentId: String,
        validityKey: String
    ): VendorGetPaymentResultErrorDto {
        val token = object : TypeToken<VendorGetPaymentResultErrorDto>() {}
        // The extra sixth argument passes validityKey as a query parameter, which no other method
        // in this class does.
        val request = ApiRequest(
            "${MAIN_PATH}${PAYMENT_PATH}${DIVIDER}$paymentId",
            HttpMethod.GET,
            0,
            token.type,
            mapOf("x-version" to "5.1.0"),
            mapOf(VALIDITY_KEY_QUERY to validityKey)
        )

        // A GET has no DTO, but execute still takes a body argument, so the converted empty string
        // is passed instead.
        val body = manager.converter.convert("")

        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result ->
                result?.let(continuation::resume) ?: continuation.resumeWithException(
                    IllegalArgumentException("After parse return null value for ${VendorGetPaymentResultErrorDto::class.java}")
                )
            }
        }
    }
}
