/*
 * An exception that holds a status code alongside an optional message.
 */
package ru.teltarel.mbdg.android.network_sdk

class NetworkException(val statusCode: Int, message: String?) : Exception(message)
