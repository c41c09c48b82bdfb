package ru.teltarel.googlepay.action.makedefault

/**
 * Список известных ошибок при отправке запроса на изменение дефолтной карты оплаты.
 */
enum class MakeDefaultError {

    /**
     * MakeDefaultAction sends CANCELLED for RESULT_CANCELED and API_CLIENT_ERROR for any other
     * non-OK result.
     */
    API_CLIENT_ERROR,
    PAYMENT_NETWORK_NOT_SUPPORTED,
    CANCELLED

}
