package ru.teltarel.mbdg.android.client_sdk

import app.utils.hash

/** Builds the OAuth client id that the app sends with its authorize and token requests. */
class ClientIdModule(private val appVersion: String) {

    fun build(): String = "$CLIENT_NAME-$appVersion"

    private companion object {
        const val CLIENT_NAME = "mobile-android"
    }
}

/** The client secret of a token request: the digest of the access code bound to the device id. */
fun clientSecret(code: String, deviceId: String): String = "$code:$deviceId".hash()
