package app.finance.transfer.match

/**
 * Описывает правила для перевода из пары счетов
 */
interface PairRule {

}
