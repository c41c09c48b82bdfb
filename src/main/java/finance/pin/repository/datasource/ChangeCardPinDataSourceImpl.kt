package finance.pin.repository.datasource

import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.domain.BradeLorDataSource
import app.finance.products.ui.card.pin.domain.model.BradeLorResult
import app.otp.model.BradeLorOtpWrapper
import finance.pin.repository.ChangeCardPinRepository
import finance.pin.repository.data.ChangeCardPinData

/** The PIN change's steps on [repository]: the SMS code, its check and the new PIN. */
class ChangeCardPinDataSourceImpl(val repository: ChangeCardPinRepository) : BradeLorDataSource {

    /** The repository, as the view model's requests name it. */
    val service: ChangeCardPinRepository
        get() = repository

    suspend fun generateOtp(idempotenceKey: String, cardId: String): ChangeCardPinData =
        repository.generateOtp(idempotenceKey, cardId)

    suspend fun changePin(idempotenceKey: String, cardId: String, documentId: String, pin: String): BradeLorResult =
        repository.changePin(cardId, idempotenceKey, documentId, pin)

    /** The code is checked first; only once the bank accepts it is the new PIN sent. */
    override suspend fun confirm(otpData: BradeLorOtpWrapper, code: String): BradeLorResult {
        val check = repository.checkOtp(otpData.cardId, otpData.idempotenceKey, otpData.data.otpId, otpData.data.otpMethod, code)
        if (check.code != SUCCESS) return check
        return changePin(otpData.idempotenceKey, otpData.cardId, otpData.documentId, otpData.pin)
    }

    private companion object {
        const val SUCCESS = "CRDX.00000"
    }
}
