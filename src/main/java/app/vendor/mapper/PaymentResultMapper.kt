/*
 * Unwraps SDK payment result-or-error envelopes into PaymentResult and GetPaymentResult, using the
 * injected PaymentDataMapper for the payment payload. Both methods follow the same rule. A
 * non-null result wins and gives isError false with details null. Otherwise the error fields are
 * copied with isError true and no data. If both sides are null, an IllegalStateException is
 * thrown.
 */
package app.vendor.mapper

import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.GetPaymentResult
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.PaymentResult
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorGetPaymentResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentResultErrorDto

/**
 * The injected mapper is the class's only state and does all the payload conversion.
 */
class PaymentResultMapper(private val mapper: PaymentDataMapper) {

    /**
     * result.payment is passed straight to mapPaymentData. An unknown state string therefore
     * surfaces here as IllegalArgumentException, even on an envelope marked as success.
     */
    fun mapPaymentResult(paymentResult: VendorPaymentResultErrorDto): PaymentResult {
        val result = paymentResult.result
        if (result != null) {
            val info = result.info
            return PaymentResult(
                message = info.message,
                details = null,
                traceId = info.traceId,
                name = info.name,
                status = info.status,
                reason = info.reason,
                isError = false,
                data = mapper.mapPaymentData(result.payment)
            )
        } else {
            // Reached only when result is null. Any error present is reported even though no
            // payment data exists.
            return paymentResult.error?.let { error ->
                PaymentResult(
                    message = error.message,
                    details = error.details,
                    traceId = error.traceId,
                    name = error.name,
                    status = error.status,
                    reason = error.reason,
                    isError = true,
                    data = null
                )
            } ?: throw IllegalStateException("VendorPayment result and error is NULL!")
        }
    }

    /**
     * Same shape as mapPaymentResult, but the payload goes through mapGetPaymentData and becomes
     * PaymentDetails2, whose state uses PaymentStatus.
     */
    fun mapGetPaymentResult(paymentResult: VendorGetPaymentResultErrorDto): GetPaymentResult {
        val result = paymentResult.result
        if (result != null) {
            val info = result.info
            return GetPaymentResult(
                message = info.message,
                details = null,
                traceId = info.traceId,
                name = info.name,
                status = info.status,
                reason = info.reason,
                isError = false,
                data = mapper.mapGetPaymentData(result.payment)
            )
        } else {
            return paymentResult.error?.let { error ->
                GetPaymentResult(
                    message = error.message,
                    details = error.details,
                    traceId = error.traceId,
                    name = error.name,
                    status = error.status,
                    reason = error.reason,
                    isError = true,
                    data = null
                )
            } ?: throw IllegalStateException("VendorPayment result and error is NULL!")
        }
    }
}
