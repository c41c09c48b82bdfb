package app.nalog.list.model

import app.claim.model.ClaimModel
import app.nalog.model.NalogData
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/*
 * The states of a tax's payment (FNS): its details, the account's choice and limits, the payment's
 * commission, its execution and its SMS code.
 */

/** One line of a tax's details: its name and value. */
typealias DetailItem = Pair<String, String>

/** A tax as its details show it: the payee, what it is for, the sum and the rest of its details. */
data class NalogPayData(val target: String, val purpose: String, val sum: String, val details: List<DetailItem>)

/** The tax's details: loading, loaded, or the bank's error. */
sealed class NalogSelectState {
    object Loading : NalogSelectState()
    object LoadedPhase : NalogSelectState()
    data class Error(val message: String) : NalogSelectState()
}

/** Whether the tax may be paid: no account or limit (no button), over the limit (button off), or payable (the button's title). */
sealed class LimitsState {
    object NoLimitsError : LimitsState()
    data class SumError(val message: String) : LimitsState()
    data class LimitSumError(val message: String) : LimitsState()
}

data class NalogDetailsState(
    val selectState: NalogSelectState = NalogSelectState.Loading,
    val transferDetails: NalogPayData? = null,
    val errorMessage: String? = null,
    val limitState: LimitsState = LimitsState.NoLimitsError
)

/** The payment's document, made for the chosen account: asked for, made with its commission, refused, or left. */
sealed class NalogConfirmState {
    object Loading : NalogConfirmState()
    data class Confirmed(val finance: FinanceModel, val nalog: NalogData, val commission: Commission) : NalogConfirmState()
    data class Failed(val message: String?) : NalogConfirmState()
    object Closed : NalogConfirmState()
}

/** The payment's document as the bank made it: [account] is the document, [amount] and [commission] its sums. */
data class CalculatedCommission(val account: String, val amount: String, val commission: String, val currency: String)

sealed class Commission {
    data class CalculatedCommission(val calculatedCommission: app.nalog.list.model.CalculatedCommission) : Commission()
    object NoCommission : Commission()
    data class CommissionError(val error: String?) : Commission()
    object CommissionEmpty : Commission()
}

/** The confirmation's data: the account paid from and the tax. */
sealed class ConfirmState {
    object Initial : ConfirmState()
    data class LoadedState(val sourceFinance: FinanceModel, val detailsModel: NalogData) : ConfirmState()
}

/** The commission on the confirmation: [text] under the sum, [buttonTitle] the total on the button. */
sealed class CommissionState {
    object Initial : CommissionState()
    object Loading : CommissionState()
    data class Loaded(val text: String, val buttonTitle: String) : CommissionState()
    data class Error(val text: String?) : CommissionState()
    object Warning : CommissionState()
    data class Dialog(val text: String) : CommissionState()
}

/** The payment's execution: paid ([ShowSuccess]), or its SMS code asked for ([ShowConfirmation]). */
sealed class ProgressState {
    object Initial : ProgressState()
    object Hidden : ProgressState()
    object ShowProgress : ProgressState()
    data class ShowError(val message: String) : ProgressState()
    data class ShowSuccess(val atol: String, val id: String, val claim: ClaimModel) : ProgressState()
    data class ShowConfirmation(val requisitId: String, val atol: String, val otp: OtpRequest) : ProgressState()
}

/** The bank's answer to an execution without a code: done, refused, or waiting for its SMS code. */
sealed class ExecutionResult {
    object FailureResult : ExecutionResult()
    data class SuccessResult(val atol: String, val id: String, val claim: ClaimModel) : ExecutionResult()
    data class PendingResult(val atol: String) : ExecutionResult()
}

/** The SMS code the bank sent: its [authorizationId], [method], the seconds it holds and the phone. */
data class OtpRequest(val authorizationId: String?, val method: String?, val timeout: Int, val phone: String)

/** The SMS code's screen: a wait, the bank's message, or the payment done. */
sealed class NalogOtpState {
    object Progress : NalogOtpState()
    data class Show(val message: String?) : NalogOtpState()
    data class Success(val nalogId: String, val otpCode: String) : NalogOtpState()
}
