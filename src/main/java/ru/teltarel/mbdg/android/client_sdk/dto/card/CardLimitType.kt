package ru.teltarel.mbdg.android.client_sdk.dto.card

/** The period of a card limit. */
enum class CardLimitType {
    DAILY,
    MONTHLY
}
