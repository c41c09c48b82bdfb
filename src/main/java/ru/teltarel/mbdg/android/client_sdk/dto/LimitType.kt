package ru.teltarel.mbdg.android.client_sdk.dto

/** Тип лимита клиента */
enum class LimitType {
    /** Суточный */
    DAILY,
    /** Месячный */
    MONTHLY,
    /** Разовый */
    ONE_TIME
}
