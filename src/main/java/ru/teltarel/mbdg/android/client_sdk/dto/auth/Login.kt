/*
 * Lists the authentication methods a LoginEventDto reports; Gson writes each by its constant name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

enum class Login {
    SMSF, SMSR, PIN, TOUCH, FACEID
}
