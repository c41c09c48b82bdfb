/*
 * Constants have no SerializedName, so Gson matches their exact names.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

enum class ConfirmationMethodType {
    NO_CONFIRMATION,
    SMS,
    SOFT_TOKEN,
    HARD_TOKEN,
    TDS
}
