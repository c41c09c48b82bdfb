/*
 * Product states parsed from strings by exact, case-sensitive name, with unknown or null text
 * giving NONE.
 */
package ru.teltarel.mbdg.android.datasource.models

enum class FinanceState {
    NONE, CLOSED, ACTIVE, BLOCKED;

    companion object {
        fun findByName(value: String?) =
            values().find { it.name == value } ?: NONE
    }
}
