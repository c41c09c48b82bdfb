/*
 * Sends the cancel call for the current card and document IDs, reaching the repository by casting
 * the presenter's interactor and then its repository; a different runtime type throws
 * ClassCastException.
 */
package app.otp.confirm

import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl
import finance.pin.repository.continuation.BradeLorRepositoryImpl

class OnOtpBackPressedInnerCoroutine(private val launch: OnOtpBackPressedLaunchCoroutine) {

    suspend fun run() =
        ((this.launch.coroutine.viewModel.interactor as ChangeCardPinDataSourceImpl).repository as BradeLorRepositoryImpl).cancel(
            this.launch.coroutine.viewModel.otpData.cardId,
            this.launch.coroutine.viewModel.otpData.documentId
        )
}
