package ru.teltarel.googlepay.action.delete

/**
 * Список известных ошибок при удалении карты.
 */
enum class DeleteError {

    /**
     * DeleteAction sends CANCELLED for RESULT_CANCELED and API_CLIENT_ERROR for any other non-OK
     * result.
     */
    API_CLIENT_ERROR,
    PAYMENT_NETWORK_NOT_SUPPORTED,
    CANCELLED

}
