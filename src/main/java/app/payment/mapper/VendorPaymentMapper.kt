/*
 * Turns domain vendor payment bodies into client SDK DTOs: the payment body field by field, and
 * the executed body reduced to its auth code.
 */
package app.payment.mapper

import app.payment.domain.VendorPaymentBody
import app.payment.domain.VendorPaymentExecutedBody
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentExecutedBodyDto

class VendorPaymentMapper {

    fun toBodyDto(entity: VendorPaymentBody): VendorPaymentBodyDto =
        with(entity) {
            // Arguments are passed by position, so if the DTO constructor's parameter order
            // changes, this list must change with it.
            VendorPaymentBodyDto(amount, cardId, currency, externalId, invoiceId, source)
        }

    /**
     * Only the SMS code is carried over.
     */
    fun toExecutedBodyDto(entity: VendorPaymentExecutedBody): VendorPaymentExecutedBodyDto =
        VendorPaymentExecutedBodyDto(entity.authCode)
}
