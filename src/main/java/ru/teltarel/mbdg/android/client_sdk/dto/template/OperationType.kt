/*
 * Lists the operation types a template can have and maps a raw string back to one.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

/**
 * Enum class that determines type of operation
 */
enum class OperationType {

    NONE,
    INTERNAL_OWN_ACCOUNT,
    INTERNAL_BY_ACCOUNT,
    INTERNAL_BY_CARD,
    INTERNAL_BY_PHONE,
    INTERNAL_TRANSFER_P2P,
    FROM_ANOTHER_CARD_P2P,
    TO_ANOTHER_CARD_P2P,
    RB_CUSTOMER_TRANSFER_P2P,
    SERVICE_PAY,
    REQUISITE_PRIVATE_PAYMENT,
    REQUISITE_LEGAL_PAYMENT,
    REQUISITE_BUDGET_PAYMENT;

    companion object {

        /**
         * Exact, case-sensitive name match; null, unknown or differently cased input such as
         * "service_pay" yields NONE.
         */
        fun fromName(name: String?): OperationType {
            for (o in values()) {
                if (o.name == name)
                    return o
            }
            return NONE
        }
    }
}
