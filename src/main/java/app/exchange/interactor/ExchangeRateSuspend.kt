/*
 * Requests an exchange rate from exchangeInteractor for the source, target, amount and currency,
 * returning the untyped result.
 */
package app.exchange.interactor

// Запрос курса обмена через репозиторий интерактора
suspend fun exchangeRate(
    interactor: ExchangeInteractorImpl,
    sourceId: String,
    targetId: String,
    amount: String,
    currency: String,
): Any? {
    return interactor.exchangeInteractor.rate(sourceId, targetId, amount, currency)
}
