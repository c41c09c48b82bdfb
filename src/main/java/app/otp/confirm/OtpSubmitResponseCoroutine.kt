package app.otp.confirm

import finance.pin.repository.continuation.BradeLorRepositoryImpl
import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl as BradeLorDataSourceImpl
import app.finance.products.ui.card.pin.domain.model.BradeLorResult

internal suspend fun OtpConfirmPresenter.otpSubmitResponse(): BradeLorResult {
    // Both casts throw ClassCastException unless interactor is a BradeLorDataSourceImpl whose
    // repository is a BradeLorRepositoryImpl.
    return ((interactor as BradeLorDataSourceImpl).repository as BradeLorRepositoryImpl).checkOtp(
        otpData.cardId,
        otpData.idempotenceKey,
        otpData.data.otpId,
        otpData.data.otpMethod,
        messageHelper.pin()
    )
}
