package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

/**
 * Gson sends the constant name, so renaming it changes the payType value.
 */
enum class PayType {

    /**
     * Перевод в другой банк
     */
    TO_ANOTHER_BANK
}
