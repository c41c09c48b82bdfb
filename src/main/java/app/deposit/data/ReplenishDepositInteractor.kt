package app.deposit.data

import app.deposit.replenish.DepositAccountDataState
import app.finance.mapper.FinanceNewModelMapper
import app.finance.model.Saving
import app.finance.repository.FinanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositCreateBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositExecuteBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositMinContributionResultDto
import ru.teltarel.mbdg.android.client_sdk.services.DepositService
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import java.math.BigDecimal

/**
 * Topping a deposit up: the accounts money may come from (the stored ones that [feature] lets debit), the smallest
 * contribution the deposit takes, the transfer the bank creates and its execution with the SMS code.
 */
class ReplenishDepositInteractor(
    private val repository: FinanceRepository,
    private val service: DepositService,
    private val feature: FinanceFeature
) {
    private val mapper = FinanceNewModelMapper()

    /** The deposit [accountId] and the first account that may top it up. */
    fun loadInitialData(accountId: String?): DepositAccountDataState {
        val sources = loadAccounts(accountId)
        return DepositAccountDataState(sources.firstOrNull(), repository.findSaving(accountId)?.let(mapper::toSavingModel), sources.size == 1)
    }

    /** The accounts in the deposit's currency that may top it up, the deposit left out. */
    fun loadAccounts(accountId: String?): List<FinanceNewModel> {
        val currency = repository.findSaving(accountId)?.currency
        return repository.savings()
            .filter { it.productId != accountId && it.currency == currency && feature.canDebit(it) }
            .map(mapper::toSavingModel)
    }

    suspend fun getCommission(depositCode: String, currency: String): DepositMinContributionResultDto =
        withContext(Dispatchers.IO) { service.minimumContribution(depositCode, currency) }

    /** Asks the bank to create the transfer, under the key [paymentId] so that a repeat is not paid twice. */
    suspend fun transfer(paymentId: String, request: TransferRequest): DepositResponse = withContext(Dispatchers.IO) {
        val result = service.createDepositTransfer(
            paymentId,
            DepositCreateBodyDto(request.amount ?: BigDecimal.ZERO, request.targetCurrency.orEmpty(), request.depositCode, request.cardId)
        )
        DepositResponse(result.result?.code, result.data?.id, null, request.amount, request.targetCurrency)
    }

    /** Executes the transfer with the code the user typed, or asks for a new code when there is none. */
    suspend fun replenish(request: ReplenishRequest): DepositResponse = withContext(Dispatchers.IO) {
        val result = service.executeDepositTransfer(request.documentId, DepositExecuteBodyDto(request.code, request.otpId, "SMS"))
        val authorize = result.data?.authorize
        DepositResponse(
            result.result?.code, request.documentId,
            DepositResponse.Data(DepositResponse.Info(result.result?.code, authorize?.info.orEmpty().map { DepositResponse.Field(it.key, it.value) }, authorize?.timeout))
        )
    }
}

/** A transfer to a deposit: [amount] in [targetCurrency] from the account [cardId] to the deposit [depositCode]. */
data class TransferRequest(val amount: BigDecimal?, val targetCurrency: String?, val cardId: String, val depositCode: String = "")

/** The execution of the transfer [documentId] with the SMS [code] sent under [otpId]. */
data class ReplenishRequest(val documentId: String, val otpId: String?, val code: String?)

/**
 * The bank's answer on a transfer: its result [code], the transfer's [documentId] and, on execution, the SMS details; on
 * creation, the [amount] in [currency] that was sent.
 */
data class DepositResponse(val code: String?, val documentId: String?, val data: Data?, val amount: BigDecimal? = null, val currency: String? = null) {
    data class Data(val info: Info?)
    data class Info(val resultCode: String?, val fields: List<Field>, val timeoutSeconds: Int?)
    data class Field(val key: String?, val value: String?)
}

/** The commission on a top-up of [amount]: [commissionAmount], described by [description]. */
data class CommissionInfo(val amount: BigDecimal?, val commissionAmount: BigDecimal?, val description: String?)
