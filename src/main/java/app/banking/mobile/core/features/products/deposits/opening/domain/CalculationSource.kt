package app.banking.mobile.core.features.products.deposits.opening.domain

import app.deposit.model.CalculationBody
import app.deposit.model.CalculationError
import app.deposit.model.PreconditionBody
import app.deposit.model.PreconditionFormError

/** The deposit's opening conditions and its revenue, as the deposit screen asks the bank for them. */
interface CalculationSource {

    suspend fun loadPrecondition(body: PreconditionBody): PreconditionFormError

    suspend fun calculate(body: CalculationBody): CalculationError
}
