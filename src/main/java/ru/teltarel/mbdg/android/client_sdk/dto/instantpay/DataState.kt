package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

/**
 * Состояния операции
 */
enum class DataState {

    /**
     * Платеж создан
     */
    CREATED,

    /**
     * Платеж подтвержден
     */
    CONFIRMED,

    /**
     * Ожидание
     */
    PENDING,

    /**
     * Приостановлен
     */
    SUSPEND,

    /**
     * Выполняется проведение операции
     */
    PROCESSING,

    /**
     * Все OK
     */
    COMPLETED,

    /**
     * Операция отменена
     */
    REFUSED,

    /**
     * Ошибка
     */
    FAILED
}
