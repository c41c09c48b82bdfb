package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

/**
 * Способы авторизации
 */
enum class AuthorizeMethod {

    /**
     * Авторизация по СМС
     */
    SMS,

}
