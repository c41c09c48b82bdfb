/*
 * Card payment networks, matched by their display value rather than their constant name.
 */
package ru.teltarel.mbdg.android.datasource.models

enum class PaymentSystem(val value: String) {
    None("NONE"),
    Visa("Visa"),
    MasterCard("MasterCard"),
    Mir("Мир");

    companion object {
        /**
         * Exact match, so "Мир" gives Mir, but "MIR" or null gives None.
         */
        fun findByValue(value: String?) =
            values().find { it.value == value } ?: None
    }
}
