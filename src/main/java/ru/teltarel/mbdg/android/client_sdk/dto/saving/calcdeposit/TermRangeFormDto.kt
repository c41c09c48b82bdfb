/*
 * One term option with an id, a text and a sort order.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit

data class TermRangeFormDto(
    var id: String?,
    var description: String?,
    var sort: Int
)
