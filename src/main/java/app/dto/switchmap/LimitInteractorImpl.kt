/*
 * Fetches limit data on the IO dispatcher and, in the stateful variant, turns either the response
 * or a thrown exception into a LimitResult. checkLimit asks for the limits of four transfer types,
 * and rbPaymentLimit asks only for payments.
 */
package app.dto.switchmap

import app.Dictionary
import app.dto.switchmap.model.LimitData
import app.finance.model.Credit
import app.dto.switchmap.model.LimitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import timber.log.Timber

class LimitInteractorImpl(
    private val repository: LimitRepository,
    dictionary: Dictionary,
    private val limitValidator: LimitValidator
) : LimitInteractor {
    /**
     * Every fetch here passes false as the repository's value flag and leaves the optional sum,
     * currency and confirmation method null.
     */
    suspend fun rbSingleLimit(operationType: List<OperationType>): LimitData = withContext(Dispatchers.IO) {
        repository.singleLimit(operationType, false)
    }

    override suspend fun checkLimit(credit: Credit): LimitData = rbSingleLimit(
        listOf(OperationType.INTERNAL_TRANSFER, OperationType.RBD_OWN_TRANSFER, OperationType.RBD_CLIENT_TRANSFER, OperationType.OTHER_BANK_TRANSFER)
    )

    suspend fun rbPaymentLimit(): LimitData = withContext(Dispatchers.IO) {
        repository.singleLimit(listOf(OperationType.PAYMENT), false)
    }

    /**
     * Exceptions are caught and logged, never rethrown. Because the fetch returns non-null data,
     * exactly one side of the pair is non-null.
     */
    suspend fun rbStatefulSingleLimit(operationType: List<OperationType>, value: String?, paymentType: String?): LimitResult {
        val (limitData, exception) = try {
            rbSingleLimit(operationType) to null
        } catch (e: Exception) {
            Timber.e(e)
            null to e
        }

        return if (limitData != null) {
            // Only this code leads to validation. For example, if the validator returns null the
            // result is LimitsSuccess; if it returns a message the result is ErrorResult. Any
            // other code becomes FailureResult with that code.
            if (limitData.code == "LMPP.00000") {
                val errorMessage = limitValidator.validate(
                    limits = limitData.limits,
                    operation = paymentType,
                    sum = value
                )
                if (errorMessage == null) {
                    LimitResult.LimitsSuccess(limitData)
                } else {
                    LimitResult.ErrorResult(errorMessage)
                }
            } else {
                LimitResult.FailureResult(code = limitData.code)
            }
        } else {
            // An ErrorResultException passes on the server error code, which may be null. Any
            // other exception gives a FailureResult with a null code.
            when (exception) {
                is ErrorResultException -> LimitResult.FailureResult(code = exception.errorResult?.error?.code)
                else -> LimitResult.FailureResult(code = null)
            }
        }
    }

}
