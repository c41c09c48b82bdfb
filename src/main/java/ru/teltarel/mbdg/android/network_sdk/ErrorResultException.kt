/*
 * Carries a status code and an optional parsed error result, and keeps the underlying failure as
 * its cause.
 */
package ru.teltarel.mbdg.android.network_sdk

import ru.teltarel.mbdg.android.client_sdk.ErrorResultWrapperDto

internal class ErrorResultException(
    val statusCode: Int,
    val errorResult: ErrorResultWrapperDto?,
    caused: Throwable) : Exception(caused)
