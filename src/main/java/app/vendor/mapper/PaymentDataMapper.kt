/*
 * Copies SDK payment DTOs into the app's payment entities. mapPaymentData builds PaymentData and
 * mapGetPaymentData builds PaymentDetails2, which adds fields such as invoiceId, paymentId,
 * sysNumber and trnAuthCode. Both share mapAttribute for their two attribute lists. The class
 * holds no state.
 */
package app.vendor.mapper

import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.PaymentAttribute
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.PaymentData
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.PaymentDetails2
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.PaymentStatus
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.PaymentType
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorGetPaymentDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentAttributeDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentDataDto

class PaymentDataMapper {

    /**
     * The state string is parsed with PaymentType.valueOf, which throws IllegalArgumentException
     * for any name that is not a constant. Null attribute lists stay null rather than empty.
     */
    fun mapPaymentData(dto: VendorPaymentDataDto): PaymentData {
        return PaymentData(
            amount = dto.amount,
            createdDate = dto.createdDate,
            currency = dto.currency,
            id = dto.id,
            idempotenceKey = dto.idempotenceKey,
            issuerFee = dto.issuerFee,
            state = PaymentType.valueOf(dto.state),
            updatedDate = dto.updatedDate,
            responseDelay = dto.responseDelay,
            validityKey = dto.validityKey,
            paymentAttributes = dto.paymentAttributes?.map { mapAttribute(it) },
            additionalAttributes = dto.additionalAttributes?.map { mapAttribute(it) }
        )
    }

    /**
     * Here state is parsed into PaymentStatus, not PaymentType, so the two DTOs' state strings are
     * checked against different enums. An unmatched name throws IllegalArgumentException.
     */
    fun mapGetPaymentData(dto: VendorGetPaymentDataDto): PaymentDetails2 {
        return PaymentDetails2(
            amount = dto.amount,
            createdDate = dto.createdDate,
            currency = dto.currency,
            idempotenceKey = dto.idempotenceKey,
            invoiceId = dto.invoiceId,
            issuerFee = dto.issuerFee,
            paymentId = dto.paymentId,
            responseDelay = dto.responseDelay,
            state = PaymentStatus.valueOf(dto.state),
            sysNumber = dto.sysNumber,
            trnAuthCode = dto.trnAuthCode,
            updatedDate = dto.updatedDate,
            validityKey = dto.validityKey,
            paymentAttributes = dto.paymentAttributes?.map { mapAttribute(it) },
            additionalAttributes = dto.additionalAttributes?.map { mapAttribute(it) }
        )
    }

    /**
     * A plain copy of name, value and order. Nothing here sorts attributes by order.
     */
    fun mapAttribute(dto: VendorPaymentAttributeDto): PaymentAttribute {
        return PaymentAttribute(
            name = dto.name,
            value = dto.value,
            order = dto.order
        )
    }
}
