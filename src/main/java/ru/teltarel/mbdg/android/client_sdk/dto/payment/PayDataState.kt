/*
 * Names the seven states PayDataResponseDto.state can take, matched by constant name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

enum class PayDataState {
    CREATED,
    CONFIRMED,
    PENDING,
    PROCESSING,
    FAILED,
    COMPLETED,
    SUSPEND
}
