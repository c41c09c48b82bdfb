package app.otp.confirm

import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl as BradeLorDataSourceImpl
import app.finance.products.ui.card.pin.domain.model.BradeLorResult

internal suspend fun OtpConfirmPresenter.processSuccessResponse(): BradeLorResult {
    // documentId is the idempotenceKey saved by onOtpRepeatSms; the cast throws unless interactor
    // is BradeLorDataSourceImpl.
    return (interactor as BradeLorDataSourceImpl).changePin(
        otpData.idempotenceKey,
        otpData.cardId,
        otpData.documentId,
        otpData.pin
    )
}
