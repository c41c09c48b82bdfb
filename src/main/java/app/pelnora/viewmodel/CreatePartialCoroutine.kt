package app.pelnora.viewmodel

import app.pelnora.PelnoRaScreen
import app.pelnora.viewmodel.state.ConditionLinkState
import app.pelnora.viewmodel.state.LoadingState
import app.pelnora.viewmodel.state.ProgressState
import app.pelnora.viewmodel.state.SavingState

//корутина подготовки частичного закрытия вклада
internal suspend fun createPartialCoroutine(viewModel: PelnoRaViewModel)
{
    //переводим в состояние "Загрузка"
    viewModel.reduceState(LoadingState)
    //подтверждаем возможность закрытия вклада
    val issueResponse = viewModel.pelnoRaInteractor.withdrawIssue(viewModel.accountCode)
    // Only codes outside these three set the withdrawal bounds. The error result and the wait end here; the
    // condition link goes on to the saving state below, whose page shows it.
    when(issueResponse.result.code)
    {
        //переводим в состояние со ссылкой на условия
        "DPST.01015" -> viewModel.reduceState(ConditionLinkState(issueResponse.data?.conditionLink ?: ""))
        //формируем результат с ошибкой и отображаем его
        "DPST.01016" -> { (viewModel.router as PelnoRaScreen).showResult(viewModel.pelnoRaInteractor.errorResult("Не удалось выполнить операцию", issueResponse.result.message)); return }
        "DPST.01017" -> { viewModel.reduceState(ProgressState(false)); return }
        //устанавливаем минимальную и максимальную суммы снятия
        else -> {
            // If data or the sum is null, the bound is set to the text "null", not to an empty
            // string.
            viewModel.lowerBound = issueResponse.data?.minSum.toString()
            viewModel.upperBound = issueResponse.data?.maxSum.toString()
        }
    }
    //запоминаем идентификатор
    viewModel.accountId = issueResponse.data?.issueId ?: ""
    //ищем лицевой счет для зачисления средств
    val accountInfo = viewModel.pelnoRaInteractor.findRepaymentAccount(issueResponse.data?.repaymentAccountCode ?: "")
    //устанавливаем его значение
    viewModel.fees = accountInfo
    //переводим стейт в состояние "Сохранение"
    viewModel.reduceState(SavingState(accountInfo))
}
