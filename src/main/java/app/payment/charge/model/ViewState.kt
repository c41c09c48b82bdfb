/*
 * Closed set of screen states that PaymentsByParametersViewModel posts through its LiveData;
 * dialog states carry the list they show and are followed at once by Idle.
 */
package app.payment.charge.model

import ru.teltarel.mbdg.android.datasource.models.FinanceModel

sealed class ViewState {
    object Hidden : ViewState()
    object Empty : ViewState()
    object Failure : ViewState()
    data class Loading(val message: String) : ViewState()
    data class ShowData(val data: PaymentsByCheckMainDataModel) : ViewState()
    object Idle : ViewState()
    data class ShowFinancesDialog(val finances : List<FinanceModel>) : ViewState()
    data class ShowAdditionalDialog(val items : List<SearchPaymentsInfoModel>) : ViewState()
}
