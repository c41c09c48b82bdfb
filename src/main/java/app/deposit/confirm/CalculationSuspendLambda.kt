/*
 * Calculates deposit income: posts a loading effect, builds a request from the presenter's amount
 * and deposit data, awaits the interactor, then posts either an error effect or a calculated
 * effect.
 */
package app.deposit.confirm

import app.deposit.effect.CalculatedEffect
import app.deposit.effect.ErrorEffect
import app.deposit.effect.LoadingEffect
import app.deposit.model.CalculationBody
import kotlinx.coroutines.CoroutineScope

class CalculationSuspendLambda(
    private val viewModel: DepositOpenPresenter
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Loading is posted before the suspending call so the screen shows it while calculate
        // runs.
        viewModel.updateState(LoadingEffect)
        val body = CalculationBody(
            sum = viewModel.getAmount(),
            termId = viewModel.getDepositData().termId,
            rate = viewModel.getDepositData().rate,
            capitalization = viewModel.isBusy()
        )
        val result = viewModel.interactor.calculate(body)
        viewModel.updateState(if (result.isError) {
            ErrorEffect("Не удалось рассчитать доход")
        } else {
            // Revenue is stored on the presenter first because the next line formats
            // viewModel.revenue, not the local result.
            viewModel.revenue = result.data.revenue
            CalculatedEffect(viewModel.commissionCalculator.calculate(viewModel.revenue, viewModel.getDepositData().currency, viewModel.getPrecondition().revenueHint, false))
        })
    }
}
