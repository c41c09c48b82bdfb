/*
 * Sends a repayment request to RepaymentService and turns the returned status code into a view
 * state. When no repaymentId is stored, it creates a repayment under a fresh random UUID and
 * stores the returned id. Otherwise it changes the repayment with the stored id. Codes that pass
 * isSixthDigitZero go to repaymentDetailsSuccess together with the response. A few known codes map
 * to specific statuses, and every other code is reported and shows the error screen.
 */
package app.pelderix.viewmodel.coroutine

import app.finance.products.ui.model.ViewStatus
import app.productinfo.binders.isSixthDigitZero
import java.util.UUID
import kotlinx.coroutines.delay
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.services.RepaymentService

suspend fun PeldeRixViewModel.loadRepaymentDetails(
    attempt: Int,
    repaymentRequestDto: RepaymentRequestDto,
    isFullRepayment: Boolean,
    isReload: Boolean
) {
    // Any attempt other than 0 first waits 20 seconds, since delay takes milliseconds.
    if (attempt != 0) {
        delay(20000)
    }
    val repaymentId = this.repaymentId
    var tryChangeRepaymentResponse: RepaymentResultErrorDto
    // Without a stored repayment id a new repayment is created, otherwise the existing one is changed
    if (repaymentId == null || repaymentId.isBlank()) {
        val randomUuid = UUID.randomUUID().toString()
        val repaymentService: RepaymentService = apiClient.repaymentService
        tryChangeRepaymentResponse = repaymentService.tryCreateRepaymentResponse(randomUuid, repaymentRequestDto)
        // Storing the returned id sends the next call to the change branch. If the response
        // carries no id, the field becomes null and the next call creates a repayment again.
        this.repaymentId = tryChangeRepaymentResponse.result?.response?.repaymentId
    } else {
        val repaymentId2 = this.repaymentId
        if (repaymentId2 == null) {
            return
        }
        val repaymentService: RepaymentService = apiClient.repaymentService
        tryChangeRepaymentResponse = repaymentService.tryChangeRepaymentResponse(repaymentId2, repaymentRequestDto)
    }

    // A missing result or status ends the function with no status or error screen shown.
    val result = tryChangeRepaymentResponse.result ?: return
    val status = result.resultDto ?: return
    val response = result.response
    val code = status.code
    // This pair is tested before isSixthDigitZero, so status 220 with "LOAN.00002" always shows
    // SLEEPING.
    if (status.status == 220 && code == "LOAN.00002") {
        showStatus(ViewStatus.SLEEPING)
    } else if (isSixthDigitZero(code)) {
        // A null response makes showErrorScreen run and return in place of the call to
        // repaymentDetailsSuccess.
        repaymentDetailsSuccess(code, isFullRepayment, isReload, response ?: return showErrorScreen())
    } else {
        when (code) {
            "RPMT.01009" -> showStatus(ViewStatus.ONLY_ONE)
            "RPMT.01010" -> showStatus(ViewStatus.INSUFFICIENT)
            "RPMT.01011" -> showStatus(ViewStatus.PAYMENT_DATE)
            "RPMT.02008" -> {
                // "RPMT.02008", "RPMT.02012" and unmatched codes all take the same path: report
                // the code, then show the error screen.
                defaultDetailsError(code)
                showErrorScreen()
            }
            "RPMT.02012" -> {
                defaultDetailsError(code)
                showErrorScreen()
            }
            "RPMI.01004" -> showStatus(ViewStatus.SMALLER_THAN_INTEREST)
            else -> {
                defaultDetailsError(code)
                showErrorScreen()
            }
        }
    }
}
