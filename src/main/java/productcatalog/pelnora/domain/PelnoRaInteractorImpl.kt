/*
 * Turns responses for closing a deposit or partly withdrawing from it into ClaimModel results that
 * carry a status, a text and a formatted amount. It also runs the issue and execute requests
 * through the repository on the IO dispatcher. Account lookups read FinanceRepository and convert
 * what they find with PelnoRaSavingMapper. The two result mappers take their branch from the
 * response state and add the saving model's header and currency. isAmountInRange checks typed
 * input against decimal bounds given as strings.
 */
package productcatalog.pelnora.domain

import app.Dictionary
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.finance.repository.FinanceRepository
import app.ui.util.formatAmount
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pelnora.data.PelnoRaRepository
import app.pelnora.data.PelnoRaRepositoryImpl
import app.pelnora.data.mapper.WithdrawIssueExecDataMapper
import app.pelnora.model.WithdrawIssueExecDataModel
import app.pelnora.mapper.PelnoRaSavingMapper
import app.pelnora.model2.PelnoRaResponseResultModel
import app.pelnora.model2.PelnoRaSavingModel
import app.pelnora.model2.CreateIssuePelnoRaResultModel
import app.pelnora.model2.CreateWithdrawIssueResultModel
import app.pelnora.model2.WithdrawIssueResponseModel
import app.pelnora.model2.WithdrawIssueResponseResultModel
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.PelnoRaState

class PelnoRaInteractorImpl(
	private val repository: PelnoRaRepository,
	private val filter: FinanceRepository,
	private val mapper: PelnoRaSavingMapper,
	private val withdrawIssueExecDataMapper: WithdrawIssueExecDataMapper
) : PelnoRaInteractor {

	/**
	 * Status, text and amount each depend on response.state. COMPLETED gives SUCCESS, CANCEL gives
	 * ERROR, and a null response or any other state gives PROCESSING. If savingModel is null,
	 * string concatenation writes "null" where the header would go.
	 */
	fun mapPelnoRaResult(dictionary: Dictionary, response: WithdrawIssueResponseModel?, savingModel: PelnoRaSavingModel?): ClaimModel {
		return ClaimModel(

			when (response?.state) {
				PelnoRaState.COMPLETED -> TransferStatus.SUCCESS
				PelnoRaState.CANCEL -> TransferStatus.ERROR
				else -> TransferStatus.PROCESSING
			},
			when (response?.state) {
				PelnoRaState.COMPLETED -> {
					"Вклад закрыт. Сумма перечислена на " + savingModel?.header
				}
				PelnoRaState.CANCEL -> {
					"Не удалось зыкрыть вклад"
				}
				else -> {
					"Заявка на закрытие вклада принята. Сумма будет перечислена на " + savingModel?.header
				}
			},
			null,
			null,
			when (response?.state) {
				// A cancelled response never shows an amount, even when its sum is set.
				PelnoRaState.CANCEL -> null
				else -> {
					// For example, a PROCESSING response with sum 1500 gets 1500 formatted in the
					// saving's currency, while a missing sum leaves this slot null.
					val s = response?.sum
					if (s != null) {
						formatAmount(s, savingModel?.currency)
					} else {
						null
					}
				}
			},
			null,
			false,
			null
		)
	}
	
	
	/**
	 * Same state mapping as mapPelnoRaResult, with partial-withdrawal texts.
	 */
	fun mapWithdrawResult(dictionary: Dictionary, response: WithdrawIssueResponseModel?, model: PelnoRaSavingModel?): ClaimModel {
		
		return ClaimModel(

			when (response?.state) {
				PelnoRaState.COMPLETED -> TransferStatus.SUCCESS
				PelnoRaState.CANCEL -> TransferStatus.ERROR
				else -> TransferStatus.PROCESSING
			},
			when (response?.state) {
				PelnoRaState.COMPLETED -> {
					"Сумма переведена на " + model?.header
				}
				PelnoRaState.CANCEL -> {
					"Не удалось частично изъять средства со вклада"
				}
				else -> {
					"Заявка на частичное изъятие средств принята. Сумма будет перечислена на " + model?.header
				}
			},
			null,
			null,
			when (response?.state) {
				// Keep the amount rule the same as in mapPelnoRaResult: no amount on CANCEL,
				// otherwise the formatted sum when it is present.
				PelnoRaState.CANCEL -> null
				else -> {
					val s = response?.sum
					if (s != null) formatAmount(s, model?.currency) else null
				}
			},
			null,
			false,
			null
		)
	}

	/**
	 * The repository call runs on Dispatchers.IO, so callers on the main thread can suspend on it.
	 * Its result is returned unchanged.
	 */
	suspend fun withdrawIssue(accountCode: String): CreateWithdrawIssueResultModel = withContext(Dispatchers.IO) {
			return@withContext (repository as PelnoRaRepositoryImpl).withdrawIssue(accountCode)
	}

	/**
	 * A null account from getAccount short-circuits through the safe call, so the mapper is never
	 * invoked.
	 */
	fun findPelnoRaAccount(accountCode: String): PelnoRaSavingModel? {
		val saving = filter.getAccount(accountCode)
		return saving?.let { mapper.map(it) }
	}

	/**
	 * Same lookup as findPelnoRaAccount, and returns null when getAccount finds nothing.
	 */
	fun findRepaymentAccount(repaymentAccountNumber: String): PelnoRaSavingModel? {
		val saving = filter.getAccount(repaymentAccountNumber)
		return saving?.let { mapper.map(it) }
	}

	suspend fun pelnoRaExecute(accountCode: String): PelnoRaResponseResultModel = withContext(Dispatchers.IO) {
		return@withContext (repository as PelnoRaRepositoryImpl).pelnoRaExecute(accountCode)
	}

	/**
	 * Creates the closure request on Dispatchers.IO, and pelnoRaExecute then runs it with the same
	 * account code.
	 */
	suspend fun pelnoRaIssue(accountCode: String): CreateIssuePelnoRaResultModel = withContext(Dispatchers.IO) {
		return@withContext (repository as PelnoRaRepositoryImpl).pelnoRaIssue(accountCode)
	}

	suspend fun withdrawExecute(accountCode: String, withdrawRequest: WithdrawIssueExecDataModel): WithdrawIssueResponseResultModel
		= withContext(Dispatchers.IO) {
		// The request is mapped to the repository's DTO inside the IO context, before
		// withdrawExecute is called.
		val dto = withdrawIssueExecDataMapper.map(withdrawRequest)
		return@withContext (repository as PelnoRaRepositoryImpl).withdrawExecute(accountCode, dto)
	}

	/**
	 * Builds an ERROR result with header as its text and message in the sixth slot, and with no
	 * amount.
	 */
	fun errorResult(header: String, message: String?): ClaimModel {
		return ClaimModel(
			TransferStatus.ERROR,
			header,
			null,
			null,
			null,
			message,
			false,
			null
		)
	}

	/**
	 * Both bounds are inclusive and are compared by value, so "100.00" counts as equal to "100".
	 * Empty text returns false before any parsing. Any other text, and both bounds, must be plain
	 * decimals, or the BigDecimal constructor throws NumberFormatException. For example, "150"
	 * with bounds 100 and 200 gives true, and "200.01" gives false.
	 */
	fun isAmountInRange(text: CharSequence, from: String, to: String): Boolean {
		val amount = text.isNotEmpty() &&
			BigDecimal(text.toString()) >= BigDecimal(from) &&
			BigDecimal(text.toString()) <= BigDecimal(to)

		return amount
	}
}
