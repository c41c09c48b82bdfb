/*
 * Executes an exchange by reporting the source id to the antifraud handler first, then returning
 * exchangeInteractor's execute result.
 */
package app.exchange.interactor

import app.transfer.interactor.ExecuteRequest

// Сообщает идентификатор антифроду и выполняет обмен
suspend fun exchangeExecute(
    interactor: ExchangeInteractorImpl,
    sourceId: String,
    request: ExecuteRequest,
): Any? {
    interactor.antifraudHandler.reportId(sourceId)
    return interactor.exchangeInteractor.execute(sourceId, request)
}
