/*
 * Wraps an account payment service: each payment call first converts its input through a mapper,
 * sends it to the service with the account id, and passes the raw response to an error mapper that
 * yields the result type. Create, update and update-by-template share the pay mapper and pay error
 * mapper; create-by-template converts edited template params instead, and execute uses its own
 * mapper pair. Client lookups by phone, card or account each pass one named argument to the
 * service and go through one private converter into ClientInfo. The class keeps no mutable state
 * of its own.
 */
package app.transfers.betweenaccounts.repository

import app.template.data.TemplateEditDetailModel
import app.transfer.interactor.ExecErrorMapper
import app.transfer.interactor.ExecMapper
import app.transfer.interactor.ExecuteRequest
import app.transfer.interactor.ExecutePaymentResult
import app.transfer.interactor.PayData
import app.transfer.interactor.PayErrorMapper
import app.transfer.interactor.PayMapper
import app.transfer.interactor.PaymentResult
import app.transfer.interactor.model.ClientInfo
import payment.request.builder.mapper.TemplateEditedParamsMapper
import ru.teltarel.mbdg.android.client_sdk.dto.clientinfo.AnotherClientInfoDataResultDto
import ru.teltarel.mbdg.android.client_sdk.services.AccountPayService

class BetweenAccountsRepositoryImpl(
    private val service: AccountPayService,
    private val payMapper: PayMapper,
    private val payErrorMapper: PayErrorMapper,
    private val execMapper: ExecMapper,
    private val execErrorMapper: ExecErrorMapper,
    private val editedParamsMapper: TemplateEditedParamsMapper
) : BetweenAccountsRepository {

    suspend fun paymentCreate(accountId: String, payData: PayData): PaymentResult {
        val model = payMapper.map(payData)
        return payErrorMapper.map(service.createPayment(accountId, model))
    }

    suspend fun paymentUpdate(accountId: String, payData: PayData): PaymentResult {
        val model = payMapper.map(payData)
        return payErrorMapper.map(service.updatePayment(accountId, model))
    }

    suspend fun paymentUpdateByTemplate(accountId: String, payData: PayData): PaymentResult {
        val model = payMapper.map(payData)
        return payErrorMapper.map(service.updatePaymentByTemplate(accountId, model))
    }

    /**
     * Unlike the other pay calls, this takes the template id separately and maps the edited field
     * list rather than PayData.
     */
    suspend fun paymentCreateByTemplate(
        accountId: String,
        templateId: String,
        params: List<TemplateEditDetailModel>
    ): PaymentResult {
        val model = editedParamsMapper.map(params)
        return payErrorMapper.map(service.createPaymentByTemplate(accountId, templateId, model))
    }

    suspend fun paymentExecute(accountId: String, request: ExecuteRequest): ExecutePaymentResult {
        val model = execMapper.map(request)
        return execErrorMapper.map(service.executePayment(accountId, model))
    }

    /** The bank's client with the phone [phone] (the lookups by card and account are alike), or the bank's code in its place. */
    suspend fun infoByPhone(phone: String): ClientInfo = clientInfo(service.clientInfo(phone = phone))

    suspend fun infoByCard(card: String): ClientInfo = clientInfo(service.clientInfo(card = card))

    suspend fun infoByAccount(account: String): ClientInfo = clientInfo(service.clientInfo(account = account))

    /**
     * Each field is null when dto.data is null, except the last, which falls back to result?.code;
     * it stays null only when both are missing.
     */
    private fun clientInfo(dto: AnotherClientInfoDataResultDto) =
        ClientInfo(dto.data?.name, dto.data?.fullName, dto.data?.payeeBranch, dto.data?.payeeCardCode ?: dto.result?.code)
}
