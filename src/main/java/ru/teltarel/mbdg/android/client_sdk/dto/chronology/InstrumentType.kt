/*
 * Lists the two instrument kinds Gson matches by constant name, CARD or ACCOUNT.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

enum class InstrumentType {
    CARD,
    ACCOUNT
}
