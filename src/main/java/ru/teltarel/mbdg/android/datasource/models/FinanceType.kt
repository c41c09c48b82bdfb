/*
 * Product kinds parsed from text, which the category lists and icon helpers then use.
 */
package ru.teltarel.mbdg.android.datasource.models

enum class FinanceType {
    NONE, MISC, CURRENT, ACCOUNT_SAVINGS, ACCOUNT_OVERDRAFT, ACCOUNT_CREDIT_CARD, ACCOUNT_NEW_CREDIT_CARD, UNAUTHORIZED_OVERDRAFT, CREDIT_RB, CREDIT_RFB, CREDIT_DOM, MORTGAGE, DEPOSIT, CARLOAN;

    companion object {
        /**
         * Exact, case-sensitive name match, so null or unrecognised text such as "deposit" falls
         * back to NONE.
         */
        fun findByName(value: String?) =
            values().find { it.name == value } ?: NONE
    }
}
