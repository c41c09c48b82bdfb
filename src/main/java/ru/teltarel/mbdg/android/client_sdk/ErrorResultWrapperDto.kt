package ru.teltarel.mbdg.android.client_sdk

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

/**
 * The error envelope of an answer whose HTTP status is not 2xx; error is null when its body is not one.
 */
data class ErrorResultWrapperDto(val error: ErrorResultDto?)
