package ru.teltarel.googlepay.action.makedefault

/**
 * Получает колбек-и от Google Pay на отправку запроса о том,
 * что платежный токен используется для оплаты дефолтом
 */
interface MakeDefaultListener {

    /**
     * Токен успешно стал дефолтом для платежей
     */
    fun onSuccess()

    /**
     * Negative response from Google Pay on make default request
     * @param error причина ошибки
     */
    fun onError(error: MakeDefaultError)

}
