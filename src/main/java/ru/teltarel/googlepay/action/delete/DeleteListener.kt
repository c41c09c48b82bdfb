package ru.teltarel.googlepay.action.delete

/**
 * Получает колбек-и от Google Pay на удаление SDK-токена при позитивном и негативном исходе
 */
interface DeleteListener {

    /**
     * Был удалён SDK-токен
     */
    fun onSuccess()

    /**
     * Negative response from Google Pay on delete request
     * @param error причина ошибки
     */
    fun onError(error: DeleteError)

}
