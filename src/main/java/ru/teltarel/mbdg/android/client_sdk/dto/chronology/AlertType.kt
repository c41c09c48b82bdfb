/*
 * Alert kinds for AlertDto.type, matched by constant name; unmatched values become null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

/**
 * Тип уведомления
 */
enum class AlertType {
    INFO, ERROR, WARN, CONFIRMATION
}
