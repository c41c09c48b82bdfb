package app.dto.switchmap.model

import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.LimitType
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.client_sdk.dto.SingleLimitResultErrorDto

/** One limit of an operation: the amount still available in [currencyCode] for its period. */
data class LimitItem(
    val availableLimitAmount: BigDecimal?,
    val currencyCode: String?,
    val operationType: OperationType?,
    val isTotal: Boolean,
    val limitType: LimitType?
) {
    val amount: BigDecimal get() = availableLimitAmount ?: BigDecimal.ZERO

    /** The bank's limits answer carries no count of operations, so only the amount can run out. */
    val isCountExceeded: Boolean get() = false
}

/** The bank's answer on the limits: its result [code] ("LMPP.00000" when they were found) and the limits. */
data class LimitData(val code: String?, val limits: List<LimitItem>) {
    val isSuccess: Boolean get() = code == "LMPP.00000"
}

/** The outcome of checking a sum against the limits. */
sealed class LimitResult {
    /** The sum is within the limits. */
    class LimitsSuccess(val limitData: LimitData) : LimitResult()

    /** The sum breaks a limit; [message] says which. */
    class ErrorResult(val message: String) : LimitResult()

    /** The limits could not be had; [code] is the bank's code, if any. */
    class FailureResult(val code: String?) : LimitResult()
}

class LimitsMapper {
    fun map(dto: SingleLimitResultErrorDto): LimitData = LimitData(
        dto.result?.result?.code ?: dto.error?.code,
        dto.result?.data.orEmpty().map {
            LimitItem(it.availableLimitAmount, it.currencyCode, it.operationType, it.isTotal ?: false, it.limitType)
        }
    )
}
