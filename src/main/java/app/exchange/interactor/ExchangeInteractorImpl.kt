package app.exchange.interactor

import app.auth.token.AntifraudHandlerImpl
import app.exchange.mapper.ExchangeExecResultMapper
import app.exchange.mapper.ExchangePayDataMapper
import app.exchange.mapper.ExchangePayResultMapper
import app.exchange.mapper.MarginRatePairResultMapper
import app.exchange.payment.model.ClientExchangePayDataModel
import app.exchange.payment.model.ClientExchangePayResultErrorData
import app.exchange.payment.model.ExchangeExecResultErrorData
import app.exchange.payment.model.MarginRatePairErrorData
import app.transfer.interactor.ExecMapper
import app.transfer.interactor.ExecuteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.dto.CardAuthorizationMethodDto
import ru.teltarel.mbdg.android.client_sdk.services.ExchangeService

/** The bank's exchange calls, each answer in the app's model. */
class ExchangeRepository(
    private val service: ExchangeService,
    private val payDataMapper: ExchangePayDataMapper,
    private val payResultMapper: ExchangePayResultMapper,
    private val execResultMapper: ExchangeExecResultMapper,
    private val rateResultMapper: MarginRatePairResultMapper,
    private val execMapper: ExecMapper
) {
    suspend fun rate(sourceId: String, targetId: String, amount: String, currency: String): MarginRatePairErrorData = withContext(Dispatchers.IO) {
        rateResultMapper.mapMarginRatePairResult(service.getRates(sourceId, targetId, amount, currency))
    }

    suspend fun create(requestId: String, request: ClientExchangePayDataModel): ClientExchangePayResultErrorData = withContext(Dispatchers.IO) {
        payResultMapper.mapPayResult(service.createPayment(requestId, payDataMapper.toDto(request)))
    }

    suspend fun update(paymentId: String, request: ClientExchangePayDataModel): ClientExchangePayResultErrorData = withContext(Dispatchers.IO) {
        payResultMapper.mapPayResult(service.updatePayment(paymentId, payDataMapper.toDto(request)))
    }

    suspend fun execute(paymentId: String, request: ExecuteRequest): ExchangeExecResultErrorData = withContext(Dispatchers.IO) {
        execResultMapper.mapExecResult(service.executePayment(paymentId, execMapper.map(request)))
    }
}

/**
 * The exchange's steps on the bank: the rates of a pair of accounts, the payment with its
 * commission (asked for once, then refreshed by its id) and its execution.
 */
class ExchangeInteractorImpl internal constructor(
    val exchangeInteractor: ExchangeRepository,
    internal val antifraudHandler: AntifraudHandlerImpl
) {
    suspend fun loadRates(sourceId: String, targetId: String, amount: String, currency: String) =
        exchangeRate(this, sourceId, targetId, amount, currency) as MarginRatePairErrorData

    suspend fun requestCommission(requestId: String, data: ClientExchangePayDataModel) =
        exchangeCreate(this, requestId, data) as ClientExchangePayResultErrorData

    suspend fun refreshCommission(paymentId: String, data: ClientExchangePayDataModel) =
        exchangeUpdate(this, paymentId, data) as ClientExchangePayResultErrorData

    /** Executes the exchange the bank made; an exchange between own accounts asks for no code. */
    suspend fun execute(paymentId: String) =
        exchangeExecute(this, paymentId, ExecuteRequest(null, null, CardAuthorizationMethodDto.NO_CONFIRMATION.name)) as ExchangeExecResultErrorData
}
