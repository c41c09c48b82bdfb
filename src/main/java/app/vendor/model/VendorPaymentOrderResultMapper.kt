/*
 * Turns a payment order response into a PaymentOrderResult. The result branch is taken if present,
 * otherwise the error branch, and a response with neither throws IllegalStateException. On the
 * result branch, metadata comes from result.meta, and order details, if any, become
 * PaymentDetails. Their authorization info is copied as key and value pairs into
 * PaymentOrderAuthParam objects inside PaymentOrderAuth. The error branch copies the error fields
 * with isError true and data null.
 */
package app.vendor.model

import app.vendor.payment.PaymentDetails
import app.vendor.payment.PaymentOrderAuth
import app.vendor.payment.PaymentOrderAuthParam
import app.vendor.payment.PaymentOrderResult
import app.vendor.payment.PaymentOrderType

import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentOrderResultErrorDto

class VendorPaymentOrderResultMapper {
    fun map(dto: VendorPaymentOrderResultErrorDto): PaymentOrderResult =
        if (dto.result != null) {
            PaymentOrderResult(
                id = dto.result.meta.id,
                code = dto.result.meta.code,
                message = dto.result.meta.message,
                debugInfo = null,
                status = dto.result.meta.status,
                timestamp = dto.result.meta.timestamp,
                isError = false,
                data = dto.result.data?.let {
                    // The state string goes through PaymentOrderType.valueOf, so it must match a
                    // constant name exactly, including case. Any other value throws
                    // IllegalArgumentException and aborts the whole mapping.
                    PaymentDetails(
                        createdDate = it.createdDate,
                        id = it.id,
                        state = PaymentOrderType.valueOf(it.state),
                        updatedDate = it.updatedDate,
                        authorizationDto = it.authorization?.let { authorizationDto ->
                            PaymentOrderAuth(
                                timeout = authorizationDto.timeout,
                                info = authorizationDto.info?.map { auth -> PaymentOrderAuthParam(auth.key, auth.value) }
                            )
                        },
                        responseDelay = it.responseDelay,
                        validityKey = it.validityKey
                    )
                }
            )
        } else if (dto.error != null) {
            PaymentOrderResult(
                id = dto.error.id,
                code = dto.error.code,
                message = dto.error.message,
                debugInfo = dto.error.debugInfo,
                status = dto.error.status,
                timestamp = dto.error.timestamp,
                isError = true,
                data = null
            )
        } else throw IllegalStateException("VendorPaymentOrder result and error is NULL!")
}
