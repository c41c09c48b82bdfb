/*
 * The AuthorizationMethodDto values plus NO_CONFIRMATION; Gson matches them by their exact
 * constant names.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

enum class CardAuthorizationMethodDto {
    OTP,
    PIN,
    TOUCH,
    FACE,
    TDS,
    NO_CONFIRMATION
}
