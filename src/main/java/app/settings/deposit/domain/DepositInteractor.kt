package app.settings.deposit.domain

import app.banking.mobile.core.features.products.deposits.opening.domain.CalculationSource
import app.deposit.domain.DepositCalculation
import telvolin.model.ThresholdBody
import telvolin.model.ThresholdFormError

/**
 * Everything the deposit-opening screens ask the bank for: the offering's sum bands and terms, the
 * conditions and revenue, and the update and execution.
 */
interface DepositInteractor : CalculationSource, DepositCalculation.Interactor {

    suspend fun getThreshold(body: ThresholdBody): ThresholdFormError
}
