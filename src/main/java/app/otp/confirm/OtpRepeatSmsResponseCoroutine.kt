/*
 * Calls generateOtp with the idempotence key and card ID from the presenter's OTP data, reaching
 * the repository through two casts on the interactor, and returns that call's result unchanged.
 */
package app.otp.confirm

import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl
import finance.pin.repository.continuation.BradeLorRepositoryImpl
import app.otp.confirm.OnOtpRepeatSmsCoroutine

class OtpRepeatSmsResponseCoroutine(private val coroutine: OnOtpRepeatSmsCoroutine) {

    suspend fun run() =
        ((this.coroutine.viewModel.interactor as ChangeCardPinDataSourceImpl).repository as BradeLorRepositoryImpl).generateOtp(
            this.coroutine.viewModel.otpData.idempotenceKey,
            this.coroutine.viewModel.otpData.cardId
        )
}
