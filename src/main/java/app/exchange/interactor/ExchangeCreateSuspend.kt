/*
 * Creates an exchange for the given source id by passing the request to the interactor's
 * exchangeInteractor and returning its untyped result.
 */
package app.exchange.interactor

import app.exchange.payment.model.ClientExchangePayDataModel

// Создание обмена через репозиторий интерактора
suspend fun exchangeCreate(
    interactor: ExchangeInteractorImpl,
    sourceId: String,
    request: ClientExchangePayDataModel,
): Any? {
    return interactor.exchangeInteractor.create(sourceId, request)
}
