/*
 * Lists the card states, each carrying its exact wire string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

enum class StatusCard(val status: String){
    UNBLOCK("UNBLOCK"),
    BLOCK("BLOCK"),
    CLOSE("CLOSE")
}
