package ru.teltarel.mbdg.android.client_sdk.dto.chronology

/**
 * Типы доступных действий для операции
 */
enum class ChronologyActionType {
    /**
     * Matched by name to the action "id" string; an unknown id becomes null.
     */
    CREATE_TEMPLATE, REPEAT, SEND_RECEIPT
}
