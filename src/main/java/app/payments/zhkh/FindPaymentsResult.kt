package app.payments.zhkh

import app.analytics.AuditInteractor
import app.chargepay.util.Decimals
import java.math.BigDecimal

/** How a utilities search ended, as the audit counts it. */
enum class FindPaymentsResult(val value: () -> BigDecimal) {
    ERROR(Decimals::errorAmount), NO_RESULT(Decimals::cancelAmount), PAYMENT_ERROR(Decimals::successAmount),
    ELS_INVALID(Decimals::errorAmount), IPD_INVALID(Decimals::errorAmount)
}

/** The utilities search's audit on the app's charge meter: its result, then its time. */
class ZhkhSearchAuditor(private val auditInteractor: AuditInteractor) {
    fun trackSearchResult(elsCount: Int?, result: FindPaymentsResult, errorMessage: String? = null) =
        auditInteractor.finishChargeMeter(elsCount?.toString(), result.value(), errorMessage)

    fun trackRequestTime(sessionId: String, requestId: String, time: BigDecimal) = auditInteractor.flushChargeMeter(sessionId, requestId, time)

    fun trackValidationError(result: FindPaymentsResult) = trackSearchResult(null, result)
}
