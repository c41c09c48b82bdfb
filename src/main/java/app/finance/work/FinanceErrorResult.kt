/*
 * Wraps a finance response and reads the status and error code from its error section or, if that
 * is null, from the finances result. getFinanceDto checks both codes and returns the finance data
 * only for the allowed combinations, otherwise null.
 */
package app.finance.work

import app.productinfo.binders.isSixthDigitZero
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceResultErrorDto

class FinanceErrorResult(
    val error: FinanceResultErrorDto
) : FinanceOutcome {
    fun getStatusCode(): Int? =
        when {
            error.error != null -> error.error.status
            error.finances != null -> error.finances.result?.status
            else -> null
        }

    fun getErrorCode(): String? =
        when {
            error.error != null -> error.error.code
            error.finances != null -> error.finances.result?.code
            else -> null
        }

    // The finance data is only usable for these status / error code combinations.
    fun getFinanceDto(): FinanceDto? {
        val code = getStatusCode()
        val errorCode = getErrorCode()

        return when {
            // A 200 status alone is not enough; the error code must also pass isSixthDigitZero.
            code == 200 && errorCode.isSixthDigitZero() ->
                error.finances?.data

            code == 203 ->
                error.finances?.data

            // A 206 gives data only with exactly this code; any other 206 returns null.
            code == 206 && errorCode == "FNNC.02008" ->
                error.finances?.data

            else -> null
        }
    }
}
