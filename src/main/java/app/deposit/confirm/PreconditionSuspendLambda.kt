/*
 * Loads the deposit precondition: posts a loading effect, sends a request built from the
 * presenter's deposit data, and on success stores the precondition on the presenter and posts a
 * loaded effect with titles, features, a zero-revenue preview, an offer and a condition link.
 */
package app.deposit.confirm

import app.config.AppConstants
import app.deposit.effect.IdleEffect
import app.deposit.effect.PreconditionLoadedEffect
import app.deposit.effect.PreconditionLoadingEffect
import app.deposit.model.PreconditionBody
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

class PreconditionSuspendLambda(
    private val viewModel: DepositOpenPresenter
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState(PreconditionLoadingEffect)
        val body = PreconditionBody(
            id = viewModel.getDepositData().issueId,
            depositCode = viewModel.getDepositData().depositCode,
            minThresholdSum = viewModel.getDepositData().minSum,
            currency = viewModel.getDepositData().currency,
            termId = viewModel.getDepositData().termId
        )
        val result = viewModel.interactor.loadPrecondition(body)
        // A failed load posts the idle effect with no error message, unlike the calculation path,
        // which posts an error effect.
        viewModel.updateState(if (result.isError) {
            IdleEffect
        } else {
            val precondition = result.data
            // Stored before the effect is built so a later calculation can read its revenueHint
            // through getPrecondition().
            viewModel.setPrecondition(precondition)
            PreconditionLoadedEffect(
                "Вклад «" + precondition.title + "»",
                precondition.title.uppercase(AppConstants.locale),
                precondition.subTitle,
                viewModel.commissionCalculator.calculateFeatures(viewModel.getDepositData().date, viewModel.getDepositData().rate.toString(), precondition),
                viewModel.commissionCalculator.calculate(BigDecimal.ZERO, viewModel.getDepositData().currency, precondition.revenueHint, true),
                precondition.features.map { viewModel.commissionCalculator.toModel(it) },
                viewModel.offerBuilder.value.build(precondition),
                viewModel.rateProvider.value.link(precondition.conditionLink)
            )
        })
    }
}
