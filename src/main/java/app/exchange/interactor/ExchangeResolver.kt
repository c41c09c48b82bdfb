package app.exchange.interactor

/**
 * Разрешает source/target из выбранных аккаунтов
 */
interface ExchangeResolver
