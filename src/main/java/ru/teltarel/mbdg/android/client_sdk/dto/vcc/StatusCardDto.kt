/*
 * Lists card status values; each constant's status string equals its own name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

enum class StatusCardDto(val status: String) {
    UNBLOCK("UNBLOCK"),
    BLOCK("BLOCK"),
    CLOSE("CLOSE")
}
