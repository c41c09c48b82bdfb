package app.pelnora.viewmodel

import app.pelnora.viewmodel.state.ErrorState
import app.pelnora.viewmodel.state.LoadingState
import app.pelnora.viewmodel.state.SavingState

//корутина подготовки полного закрытия вклада
internal suspend fun createFullCoroutine(viewModel: PelnoRaViewModel)
{
    //переводим в состояние "Загрузка"
    viewModel.reduceState(LoadingState)
    //подтверждаем возможность закрытия вклада
    val issueResponse = viewModel.pelnoRaInteractor.pelnoRaIssue(viewModel.accountCode)
    //без данных о закрытии показываем ошибку
    val issueData = issueResponse.data ?: return viewModel.reduceState(ErrorState(true))
    //запоминаем идентификатор
    viewModel.accountId = issueData.issueId
    //ищем лицевой счет для зачисления средств
    val accountInfo = viewModel.pelnoRaInteractor.findRepaymentAccount(issueData.repaymentAccountCode)
    //устанавливаем его значение
    viewModel.fees = accountInfo
    //переводим стейт в состояние "Сохранение"
    viewModel.reduceState(SavingState(accountInfo))
}
