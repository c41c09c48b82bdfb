/*
 * Lists the three directions Gson matches against a chronology entry's direction string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

enum class DirectionDto {
    IN,
    OUT,
    INTERNAL
}
