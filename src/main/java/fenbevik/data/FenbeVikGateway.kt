package fenbevik.data

import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.config.ModuleMarker
import app.config.StringResources
import app.template.request.TemplateDataPaymentModel
import app.ui.util.formatAmount
import app.ui.util.parseAmount
import fenbevik.otp.flow.model.FenbeVikOtpDataModel
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.AuthorizationDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BudgetPaymentRequestDto
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.BankInfo as BudgetBank
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.TaxpayerInfo
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.ExecutePaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.ExecutionDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.LegalPaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.LegalPaymentRequestPayeeDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.LegalPaymentRequestPayerDto
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view.FieldTexts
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

    /** Creates the transfer to a legal entity that the form's [fields] describe, paid from [account]; the bank prices it. */
    suspend fun createLegalPayment(operationId: String, account: FinanceModel?, fields: FieldTexts): FenbeVikResponse<PaymentResponseData> =
        service.createLegalPayment(
            operationId,
            LegalPaymentRequestDto(
                "LEGAL_PERSON", "ACCOUNT", fields.sum.orEmpty().parseAmount().toPlainString(), account?.currency.orEmpty(), fields.purpose.orEmpty(),
                fields.uin?.takeIf { it.isNotEmpty() },
                LegalPaymentRequestPayerDto(account?.accountCode.orEmpty(), account?.branch.orEmpty(), null),
                LegalPaymentRequestPayeeDto(
                    fields.payee.orEmpty(), fields.payeeAcc.orEmpty().filter(Char::isDigit), fields.payeeInn.orEmpty(),
                    fields.payeeKpp.orEmpty(), fields.bik.orEmpty()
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

    /** The bank that [bik] names, with the correspondent accounts a budget payment may go through. */
    suspend fun getBudgetBank(bik: String): FenbeVikResponse<BudgetBank> = service.getBicRuledData(bik).let { dto ->
        FenbeVikResponse(dto.result?.code, dto.data?.let {
            BudgetBank(it.bankName, it.bankBIC, it.bankCorrArr, it.bankCity, it.bankLogo, it.corrAccSelectEnabled == false)
        }, dto.result?.message)
    }

    /** The budget dictionaries (taxpayer statuses, payment reasons, document types), entries by their type. */
    suspend fun getBudgetDictionaries(): FenbeVikResponse<Map<String, List<TaxpayerInfo>>> = service.getBudgetData().let { dto ->
        FenbeVikResponse(dto.result?.code, dto.data?.associate { type ->
            type.dictType.orEmpty() to type.dictData.orEmpty().map { TaxpayerInfo(it.code.orEmpty(), it.description) }
        }, dto.result?.message)
    }

    /** The client's own INN, as the bank knows it. */
    suspend fun getClientInn(): String? = service.getClientInn().data?.inn

    /** Creates the budget payment under the idempotence key [operationId]; the bank prices it. */
    suspend fun createBudgetPayment(operationId: String, request: BudgetPaymentRequestDto): FenbeVikResponse<PaymentResponseData> =
        service.createBudgetPayment(operationId, request).toResponse()

    /** Sends the payment [paymentId] for execution, with the SMS code of [otp] once the bank asked for one. */
    suspend fun execute(paymentId: String, otp: OtpRequest?): FenbeVikResponse<ExecutionDto> =
        service.executePayment(paymentId, ExecutePaymentRequestDto(otp?.method, otp?.authorizationId, otp?.code))
            .let { FenbeVikResponse(it.result?.code, it.data, it.result?.message) }

    /** The result of the executed payment, as the result screen shows it: done at once ("RQSP.00000") or still under way. */
    fun execute(source: ModuleMarker, result: ExecutionDto, code: String?, amount: BigDecimal, currency: String?, template: TemplateDataPaymentModel?): ClaimModel {
        val strings = source as StringResources
        val done = code == "RQSP.00000"
        val total = (result.amount ?: amount) + (result.issuerFee ?: BigDecimal.ZERO)
        return ClaimModel(
            if (done) TransferStatus.SUCCESS else TransferStatus.PROCESSING,
            if (done) strings.successMessage else strings.processingMessage,
            null, null, formatAmount(total, result.currency ?: currency), null, false, template
        )
    }

    /** The SMS step of the payment [paymentId] that the bank's [authorization] asks a code for, sent to its info's phone. */
    fun execute(authorization: AuthorizationDto, paymentId: String, amount: BigDecimal, currency: String?) = FenbeVikOtpDataModel(
        authorization.authorizationId.orEmpty(), authorization.createTime.orEmpty(), authorization.timeout,
        authorization.info?.firstOrNull { it.key == "phone" }?.value, null, paymentId, amount, currency
    )

    private fun PaymentDataResultDto.toResponse() = FenbeVikResponse(
        result?.code,
        data?.let { PaymentResponseData(it.id, it.issuerFee, it.issuerFeeCurrency) },
        result?.message
    )
}
