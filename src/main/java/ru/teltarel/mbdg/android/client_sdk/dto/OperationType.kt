package ru.teltarel.mbdg.android.client_sdk.dto

/** Тип операции */
enum class OperationType {
    /** Оплата договора */
    CONTRACT_PAYMENT,
    /** Работа с вкладами */
    DEPOSIT_OPERATION,
    /** Трансграничные переводы */
    EXTERNAL_CURRENCY_TRANSFER,
    /** Конвертация */
    INTERNAL_CURRENCY_TRANSFER,
    /** Переводы между счетами одного клиента */
    INTERNAL_TRANSFER,
    /** Дострочное погашение кредита */
    LOAN_EARLY_REPAYMENT,
    /** Перевод физ. лицу по номеру телефона в другой банк */
    OTHER_BANK_OTHER_CUSTOMER_PHONE_TRANSFER,
    /** Переводы по номеру телефона в другие банки */
    OTHER_BANK_PHONE_TRANSFER,
    /** Переводы между счетами в разных банках */
    OTHER_BANK_TRANSFER,
    /** Перевод с карты другого лица */
    P2P_FROM_ANOTHERS_CARD,
    /** Проведение платежей, налогов */
    PAYMENT,
    /** Переводы клиентам других счетов */
    TELTAREL_CUSTOMER_TRANSFER,
    /** Перевод в рамках РБД на собственный счет */
    RBD_OWN_TRANSFER,
    /** Перевод клиенту в рамках РБД */
    RBD_CLIENT_TRANSFER,
    /** Пополнение баланса телефона */
    REQUISITE_CHARGE
}
