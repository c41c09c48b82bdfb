/*
 * Rounding direction for a currency amount, which Gson reads from JSON by constant name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

enum class RoundingRule {
    DOWN, UP
}
