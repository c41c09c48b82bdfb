package directdebit.domain

/**
 * Фильтр источника платежей
 */
interface FinanceFilter
