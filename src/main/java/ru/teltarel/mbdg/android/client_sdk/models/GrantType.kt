/*
 * Grant types; TokenBody sends source as a field name and as the grant_type value.
 */
package ru.teltarel.mbdg.android.client_sdk.models

enum class GrantType(val source: String) {
    ACCESS_CODE("access_code"),
    REFRESH_TOKEN("refresh_token"),
    REGISTRATION_CODE("registration_code"),
}
