package app.transfer.interactor

import app.template.data.TemplateEditDetailModel
import app.transfer.interactor.model.ClientInfo
import app.transfer.interactor.model.PaymentResult as TransferResult
import app.transfer.interactor.model.TransferData
import app.transfers.betweenaccounts.repository.BetweenAccountsRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Transfers to another client through the bank's account payments ([api]), off the main thread:
 * the form's data goes out as the payment's data, and the payment's id and commission come back
 * into it.
 */
class RbAccountInteractorImpl(val api: BetweenAccountsRepositoryImpl) : TransferInteractor {

    override suspend fun infoByPhone(phone: String) = io(infoByPhoneBlock(phone)) as ClientInfo

    override suspend fun infoByCard(card: String) = io(infoByCardBlock(card)) as ClientInfo

    override suspend fun infoByAccount(account: String) = io(infoByAccountBlock(account)) as ClientInfo

    override suspend fun createTransfer(requestId: String, payData: TransferData) =
        result(io(paymentCreateBlock(requestId, payData.toPayData())) as PaymentResult, payData)

    override suspend fun updateTransfer(paymentId: String, payData: TransferData) =
        result(io(paymentUpdateBlock(paymentId, payData.toPayData())) as PaymentResult, payData)

    override suspend fun createTransferByTemplate(requestId: String, templateId: String, elements: List<TemplateEditDetailModel>) =
        result(io(paymentCreateByTemplateBlock(requestId, templateId, elements)) as PaymentResult, TransferData())

    override suspend fun updateTransferByTemplate(paymentId: String, payData: TransferData) =
        result(io { api.paymentUpdateByTemplate(paymentId, payData.toPayData()) } as PaymentResult, payData)

    override suspend fun executeTransfer(paymentId: String, request: ExecuteRequest) =
        io(paymentExecuteBlock(paymentId, request)) as ExecutePaymentResult

    private suspend fun io(block: suspend CoroutineScope.() -> Any?) = withContext(Dispatchers.IO, block)

    private fun TransferData.toPayData() = PayData(
        amount ?: java.math.BigDecimal.ZERO, currency, accountNumber, null, payerBranch, recipientAccount, recipientBank,
        selectorMode, comment, payeeCardCode = recipientCard, payeeMobilePhone = recipientPhone
    )

    /** The bank's answer in the form's data: the payment's id, its amount and commission, and the bank's code. */
    private fun result(answer: PaymentResult, draft: TransferData): TransferResult {
        answer.payData?.let {
            draft.amount = it.amount
            draft.currency = it.currency ?: draft.currency
            draft.commission = it.fee
            draft.commissionCurrency = it.feeCurrency
        }
        return TransferResult(answer.payData?.paymentId, draft, answer.errorCode)
    }
}
