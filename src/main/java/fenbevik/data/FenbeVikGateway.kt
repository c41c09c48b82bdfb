package fenbevik.data

import fenbevik.data.model.BankInfo
import fenbevik.data.model.FenbeVikResponse
import fenbevik.data.model.PaymentResponseData
import fenbevik.data.model.PrivateTransferRequest
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.PaymentDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.PrivatePaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.PrivatePaymentRequestPayeeDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.PrivatePaymentRequestPayerDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditedParamDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditedParamsRequestDto
import ru.teltarel.mbdg.android.client_sdk.services.FenbeVikService

/** The payments by bank details at the bank (FenbeVikService), in the forms' terms. */
class FenbeVikGateway(private val service: FenbeVikService) {

    /** Creates the transfer to a person under the idempotence key [operationId]; the bank prices it. */
    suspend fun transferWithCalculateCommission(operationId: String, transferData: PrivateTransferRequest): FenbeVikResponse<PaymentResponseData> =
        service.createPrivatePayment(
            operationId,
            PrivatePaymentRequestDto(
                transferData.type.name,
                "ACCOUNT",
                transferData.amount,
                transferData.currency.orEmpty(),
                transferData.purpose.orEmpty(),
                PrivatePaymentRequestPayerDto(transferData.accountDetails.accountNumber.orEmpty(), transferData.accountDetails.branch.orEmpty(), null),
                PrivatePaymentRequestPayeeDto(
                    transferData.recipientDetails.recipientName.orEmpty(),
                    transferData.recipientDetails.recipientInn.orEmpty(),
                    transferData.recipientDetails.recipientKpp.orEmpty()
                )
            )
        ).toResponse()

    /** Creates the transfer to a person that the template [templateId] describes. */
    suspend fun transferByTemplate(requestId: String, templateId: String, params: Map<String, String>): FenbeVikResponse<PaymentResponseData> =
        service.createPrivatePaymentByTemplate(requestId, templateId, TemplateEditedParamsRequestDto(params.map { TemplateEditedParamDto(it.key, it.value) })).toResponse()

    /** The bank that [bik] names. */
    suspend fun getBankByBik(bik: String): FenbeVikResponse<BankInfo> = service.getBicData(bik).let { dto ->
        FenbeVikResponse(dto.result?.code, dto.data?.let { BankInfo(it.bankName, it.bankBIC, it.bankCorAcc, it.bankCity, it.bankLogo) }, dto.result?.message)
    }

    private fun PaymentDataResultDto.toResponse() = FenbeVikResponse(
        result?.code,
        data?.let { PaymentResponseData(it.id, it.issuerFee, it.issuerFeeCurrency) },
        result?.message
    )
}
