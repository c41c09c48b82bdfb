/*
 * Drives the tax payment confirmation screen. `requestCommission` computes the commission through
 * `CommissionCalculator` for the stored loaded transfer. `updateCommission` then records the
 * account and total and maps the result into `commissionLiveData` for the UI, resetting
 * `progressLiveData`. The request does nothing until `transferState` holds a `LoadedState`, so
 * that state must be set first. Close, message, and result commands go to the router, which must
 * be a `NalogRouterImpl`.
 */
package app.nalog.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.claim.model.ClaimModel
import kotlin.text.toBigDecimal
import app.common.format.toCurrencyString
import app.config.ScreenSource
import app.config.ScreenSourceImpl
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.bank.client.core.feature.payment.operation.nalog.CloseAction
import app.bank.client.core.feature.payment.operation.nalog.NalogRouter
import app.bank.client.core.feature.payment.operation.nalog.NalogRouterImpl
import app.bank.client.core.feature.payment.operation.nalog.ShowMessageAction
import app.nalog.list.model.Commission
import app.nalog.list.model.CommissionState
import app.nalog.list.model.ConfirmState
import app.nalog.list.model.ProgressState
import app.bank.client.core.feature.payment.operation.nalog.data.NalogInteractor
import app.nalog.model.NalogData
import common.util.core.ext.sendCommand
import fenbevik.gateway.FenbeVikGateway
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import java.math.BigDecimal

class NalogPresenter(
    private val source: ScreenSource,
    private val nalogInteractor: NalogInteractor,
    internal val fenbeVikInteractor: FenbeVikGateway,
    private val router: NalogRouter,
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Set from a calculated commission and cleared to null on `CommissionEmpty`. It is left as is
     * on `NoCommission` or an error.
     */
    var accountNumber: String? = null
    /**
     * Holds amount plus commission from the last calculated commission. Nothing here resets it.
     */
    var totalSum: BigDecimal? = null

    var transferState: ConfirmState = ConfirmState.Initial
    /**
     * Shares this presenter's source and interactors.
     */
    internal val commissionCalculator: CommissionCalculator = CommissionCalculator(
        source = source,
        fenbeVikInteractor = fenbeVikInteractor,
        nalogInteractor = nalogInteractor
    )
    internal val commissionLiveData: MutableLiveData<CommissionState> =
        MutableLiveData(CommissionState.Initial)

    internal val progressLiveData: MutableLiveData<ProgressState> =
        MutableLiveData(ProgressState.Initial)

    /**
     * The router must be a `NalogRouterImpl`; the cast throws otherwise.
     */
    fun showDialog(message: String) {
        (router as NalogRouterImpl).commandBuffer.sendCommand(ShowMessageAction(message))
    }

    fun getCommissionLiveData(): MutableLiveData<CommissionState> {
        return commissionLiveData
    }

    fun getProgressLiveData(): MutableLiveData<ProgressState> {
        return progressLiveData
    }

    fun close() {
        (router as NalogRouterImpl).commandBuffer.sendCommand(CloseAction)
    }

    fun requestCommission() {
        // Any failure in the launched coroutine only resets progress to `Initial`. The commission
        // state keeps its previous value.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            setProgress(ProgressState.Initial)
        }
        scope.launch(exceptionHandler) {
            val state = transferState
            // If the transfer is not loaded yet, the request silently does nothing.
            if (state is ConfirmState.LoadedState) {
                updateCommission(
                    state.sourceFinance,
                    state.detailsModel,
                    commissionCalculator.calculate(state.sourceFinance, state.detailsModel),
                )
            }
        }
    }

    fun updateCommission(

        sourceFinance: FinanceModel,
        detailsModel: NalogData,
        commission: Commission
    ) {
        // Storing the inputs lets a later `requestCommission` recompute with the same finance and
        // details.
        transferState = ConfirmState.LoadedState(
            sourceFinance,
            detailsModel
        )

        progressLiveData.value = ProgressState.Initial

        when (commission) {
            is Commission.CalculatedCommission -> {
                accountNumber = commission.calculatedCommission.account

                // Both amounts are parsed from strings with `toBigDecimal`, so non-numeric text
                // throws `NumberFormatException`.
                var sum = commission.calculatedCommission.amount.toBigDecimal()
                var commissionSum = commission.calculatedCommission.commission.toBigDecimal()
                totalSum = sum.add(commissionSum)

                // `compareTo` is used instead of `equals` so that `0.00` also counts as zero.
                // `BigDecimal.equals` also compares scale.
                val commissionStr =
                    if (commissionSum.compareTo(BigDecimal.ZERO) == 0) {
                        (source as ScreenSourceImpl).zeroCommissionText
                    } else {
                        "${(source as ScreenSourceImpl).commissionPrefix} ${commissionSum.toCurrencyString(commission.calculatedCommission.currency)}"
                    }
                // Example: amount 0 and commission 0 make the button show `sumErrorText`. Amount
                // 100 and commission 0 show `zeroCommissionText` and a total of 100 after
                // `totalPrefix`.
                val summStr = if (sum.add(commissionSum).compareTo(BigDecimal.ZERO) == 0) {
                    (source as ScreenSourceImpl).sumErrorText
                } else {
                    "${(source as ScreenSourceImpl).totalPrefix} ${
                        sum.add(commissionSum).toCurrencyString(
                            commission.calculatedCommission.currency,
                        )
                    }"
                }
                commissionLiveData.value = CommissionState.Loaded(
                    text = commissionStr,
                    buttonTitle = summStr
                )
            }
            is Commission.NoCommission -> {
                commissionLiveData.value = CommissionState.Warning
            }
            is Commission.CommissionError -> {
                commissionLiveData.value = CommissionState.Error(text = commission.error)
            }
            is Commission.CommissionEmpty -> {
                // Unlike `NoCommission`, an empty result also clears the stored account.
                accountNumber = null
                commissionLiveData.value = CommissionState.Warning
            }
        }
    }

    override fun attach(context: Fragment) {
        // The fragment is forwarded only when the router can take it; the generic cast is
        // unchecked.
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    fun showResult(model: ClaimModel) {
        (router as NalogRouterImpl).showResult(model)
    }

    /**
     * Uses `LiveData.setValue`, so callers must be on the main thread.
     */
    fun setProgress(progress: ProgressState) {
        progressLiveData.value = progress
    }
}
