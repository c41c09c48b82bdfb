/*
 * Kinds of template operation; TemplateDataModel parcels them by constant name, so renaming
 * constants changes what parcels carry.
 */
package app.template.data

enum class TemplateOperationType {
    NONE,
    INTERNAL_OWN_ACCOUNT,
    INTERNAL_BY_ACCOUNT,
    INTERNAL_BY_CARD,
    INTERNAL_BY_PHONE,
    INTERNAL_CURRENCY_EXCHANGE,
    IPS_OUTGOING_C2C,
    INTERNAL_TRANSFER_P2P,
    RB_CUSTOMER_TRANSFER_P2P,
    TO_ANOTHER_CARD_P2P,
    FROM_ANOTHER_CARD_P2P,
    SERVICE_PAY,
    REQUISITE_PRIVATE_PAYMENT,
    REQUISITE_LEGAL_PAYMENT,
    REQUISITE_BUDGET_PAYMENT
}
