/*
 * Updates an exchange for the source id by passing the request to exchangeInteractor and returning
 * its untyped result.
 */
package app.exchange.interactor

import app.exchange.payment.model.ClientExchangePayDataModel

// Обновление обмена через репозиторий интерактора
suspend fun exchangeUpdate(
    interactor: ExchangeInteractorImpl,
    sourceId: String,
    request: ClientExchangePayDataModel,
): Any? {
    return interactor.exchangeInteractor.update(sourceId, request)
}
