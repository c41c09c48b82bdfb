package ru.teltarel.mbdg.android.client_sdk

import okhttp3.FormBody

/**
 * A request body sent as application/x-www-form-urlencoded instead of JSON.
 */
interface IFormEncoded {
    fun toFormBody(): FormBody
}
