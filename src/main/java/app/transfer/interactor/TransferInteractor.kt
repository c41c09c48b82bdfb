package app.transfer.interactor

import app.template.data.TemplateEditDetailModel
import app.transfer.interactor.model.ClientInfo
import app.transfer.interactor.model.PaymentResult
import app.transfer.interactor.model.TransferData

/**
 * A transfer to another client of the bank: the client found by phone, card or account number,
 * the payment created (or changed) for the form's data, from a template too, and its execution.
 */
interface TransferInteractor {
    suspend fun infoByPhone(phone: String): ClientInfo
    suspend fun infoByCard(card: String): ClientInfo
    suspend fun infoByAccount(account: String): ClientInfo
    suspend fun createTransfer(requestId: String, payData: TransferData): PaymentResult
    suspend fun updateTransfer(paymentId: String, payData: TransferData): PaymentResult
    suspend fun createTransferByTemplate(requestId: String, templateId: String, elements: List<TemplateEditDetailModel>): PaymentResult
    suspend fun updateTransferByTemplate(paymentId: String, payData: TransferData): PaymentResult
    suspend fun executeTransfer(paymentId: String, request: ExecuteRequest): ExecutePaymentResult
}
