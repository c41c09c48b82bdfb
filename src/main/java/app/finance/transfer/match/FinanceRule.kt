package app.finance.transfer.match

/**
 * Описывает правила для финансов счета/вклада/карты
 */
interface FinanceRule {
}
