/*
 * Fetches repayment info for the stored repaymentCode and turns the returned result into a view
 * status, an info display or an error. Nothing happens when repaymentCode, the response result or
 * its resultDto is null. The checks run in order: the status 220 plus LOAN.00002 pair first, then
 * codes that isSixthDigitZero accepts, then three specific RPMT codes, and finally an error
 * followed by dismissal.
 */
package app.pelderix.viewmodel.coroutine

import app.finance.products.ui.pelderix.model.ViewStatus
import app.productinfo.binders.isSixthDigitZero
import app.ui.util.ViewUtils

suspend fun PeldeRixViewModel.infoRequest(
    isFirst: Boolean,
    isFinal: Boolean,
    daysBefore: Int,
    isGraphic: Boolean
) {
    val res = repaymentCode?.let {
        client.repaymentService.get(it)
    }
    res?.result?.let { dto ->
        val result = dto.resultDto
        val resp = dto.response
        result?.let { resultErrorDto ->
            when {
                resultErrorDto.status == 220 && resultErrorDto.code == "LOAN.00002" -> {
                    setViewStatus(ViewStatus.SLEEPING)
                }
                isSixthDigitZero(resultErrorDto.code) -> {
                    // Only this branch uses the response body and the caller's flags, and it
                    // passes them to showInfo unchanged.
                    showInfo(
                        resultErrorDto.code,
                        isFirst,
                        isFinal,
                        daysBefore,
                        resp,
                        isGraphic
                    )
                }
                else -> {
                    when (resultErrorDto.code) {
                        "RPMT.01009" -> {
                            setViewStatus(ViewStatus.ONLY_ONE)
                        }
                        "RPMT.01010" -> {
                            setViewStatus(ViewStatus.INSUFFICIENT)
                        }
                        "RPMT.01011" -> {
                            setViewStatus(ViewStatus.PAYMENT_DATE)
                        }
                        else -> {
                            showError(resultErrorDto.code)
                            ViewUtils.dismiss(this)
                        }
                    }
                }
            }
        }
    }
}
