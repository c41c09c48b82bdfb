package app.otp.confirm

import finance.pin.repository.continuation.BradeLorRepositoryImpl
import app.finance.products.ui.card.pin.domain.BradeLorDataSourceImpl
import app.finance.products.ui.card.pin.domain.model.BradeLorResult

internal suspend fun OtpConfirmPresenter.otpSubmitResponse(): BradeLorResult {
    // Both casts throw ClassCastException unless interactor is a BradeLorDataSourceImpl whose
    // repository is a BradeLorRepositoryImpl.
    return ((interactor as BradeLorDataSourceImpl).repository as BradeLorRepositoryImpl).changePinAppCheck(
        otpData.idempotenceKey,
        otpData.cardId,
        otpData.data.otpId,
        otpData.data.otpCode,
        messageHelper().pin()
    )
}
