package app.bradelor.viewmodel

import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl

class OtpRequestLambda(private val viewModel: BradeLorViewModel) {
    suspend fun invoke(): Any {
        // Token and card id are read from the view model when this runs. The cast fails for other
        // data sources.
        return (viewModel.dataSource as ChangeCardPinDataSourceImpl).service.generateOtp(
            viewModel.cardToken,
            viewModel.cardId
        )
    }
}
