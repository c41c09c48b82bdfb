package payment.request.builder

import app.template.data.TemplateOperationType
import app.template.data.TemplateDataModel
import app.template.data.TemplateDetailModel
import app.template.data.TemplateEditDetailModel
import app.template.data.TemplateElementsDataModel
import app.template.data.TemplateElementsModel
import app.template.request.TemplateDataPaymentModel

/**
 * Builds the field lists of templates made from payments, and reads a saved template's fields back
 * into payer, payee and amount (PaymentRequestBuilder).
 */
interface PaymentRequestFactory {

    fun buildRequest(data: TemplateDataModel): TemplateElementsDataModel

    fun buildSimpleTransfer(
        operationType: TemplateOperationType, payerAccCode: String, payerBranch: String, payeeBankBIC: String, payeeName: String,
        payeeAccNumber: String, source: String, purpose: String, currency: String, amount: String
    ): TemplateDataPaymentModel

    fun buildPurposeAndAmount(purpose: String?, amount: String?): List<TemplateEditDetailModel>

    fun buildCustomerTransfer(
        operationType: TemplateOperationType, payerAccCode: String, payerBranch: String, payeeAccCode: String, payeeBranch: String,
        currency: String, amount: String
    ): TemplateDataPaymentModel

    fun buildCustomerTransferWithCard(
        operationType: TemplateOperationType, payerAccCode: String, fullName: String, payeeAccCode: String, payeeClientData: String,
        payerBranch: String, payeeBranch: String, currency: String, purpose: String?, amount: String
    ): TemplateDataPaymentModel

    fun buildCardTransfer(
        payType: TemplateOperationType, payerCardId: String?, payerCardNumber: String?, payerCardExpire: String?, payerBrand: String?,
        payerLogo: String?, payerLogoRound: String?, payerColor: String?, payerPaySystem: String?, payerPaySystemColor: String?,
        payerColorMaskedPan: String?, payeeCardId: String?, payeeCardNumber: String?, payeeBrand: String?, payeeLogo: String?,
        payeeLogoRound: String?, payeeColor: String?, payeePaySystem: String?, payeePaySystemColor: String?,
        payeeColorMaskedPan: String?, payerAlias: String?, payeeAlias: String?, fullName: String?, currency: String, amount: String
    ): TemplateDataPaymentModel

    fun buildRequisitePayment(
        operationType: TemplateOperationType, payerAccCode: String, payerBranch: String, payeeBankBIC: String, payeeName: String,
        payeeAccNumber: String, uin: String?, payeeINN: String, payeeKPP: String, source: String, purpose: String,
        currency: String, amount: String
    ): TemplateDataPaymentModel

    fun buildBudgetPayment(
        operationType: TemplateOperationType, source: String, payerAccCode: String, payerBranch: String, payerINN: String,
        payeeName: String, payeeAccNumber: String, payeeINN: String, payeeKPP: String, payeeBankBIC: String,
        taxPayerStatus: String, taxPaymentReason: String, taxPeriod: String, taxDocType: String, taxDocNumber: String?,
        taxDocDate: String, taxKbk: String, taxOktmo: String, uin: String?, purpose: String, currency: String, amount: String
    ): TemplateDataPaymentModel

    fun parseDetails(operationType: TemplateOperationType, details: List<TemplateDetailModel>): TemplateElementsModel
}
