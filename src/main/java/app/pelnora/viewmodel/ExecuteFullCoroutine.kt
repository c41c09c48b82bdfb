package app.pelnora.viewmodel

import app.pelnora.PelnoRaScreen
import app.pelnora.viewmodel.state.ExecuteLoadingState

//корутина оформления заявки на закрытие вклада
internal suspend fun executeFullCoroutine(viewModel: PelnoRaViewModel)
{
    //переводим в состояние "Оформление" с загрузкой
    viewModel.reduceState(ExecuteLoadingState)
    //проводим закрытие вклада
    val accountClose = viewModel.pelnoRaInteractor.pelnoRaExecute(viewModel.accountId)
    //если не удалось закрыть вклад
    if(accountClose.result.code == "DPST.01019" || accountClose.result.code == "DPST.01020")
    {
        //формируем результат с ошибкой и отображаем его
        (viewModel.router as PelnoRaScreen).showResult(viewModel.pelnoRaInteractor.errorResult("Не удалось закрыть вклад", accountClose.result.message))
    }
    //если закрытие прошло успешно
    else
    {
        //формируем результат с информацией по закрытию и отображаем его
        (viewModel.router as PelnoRaScreen).showResult(viewModel.pelnoRaInteractor.mapPelnoRaResult(viewModel.source, accountClose.data, viewModel.fees))
    }
}
