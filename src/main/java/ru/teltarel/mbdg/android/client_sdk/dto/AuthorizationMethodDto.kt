/*
 * Lists five authorization methods; unlike CardAuthorizationMethodDto, it has no NO_CONFIRMATION.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

enum class AuthorizationMethodDto {
    OTP,
    PIN,
    TOUCH,
    FACE,
    TDS
}
