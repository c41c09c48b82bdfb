/*
 * Response types; AuthBody sends source as the response_type form value.
 */
package ru.teltarel.mbdg.android.client_sdk.models

enum class ResponseType(val source: String) {
    ACCESS_CODE("access_code"),
    REFRESH_TOKEN("refresh_token"),
    REGISTRATION_CODE("registration_code"),
}
