package app.selectdeposit.domain

/**
 * Интерактор для работы с экраном выбора вклада
 */
interface SelectDepositInteractor
