/*
 * Identifiers of the actions offered on products, parsed from strings by constant name.
 */
package ru.teltarel.mbdg.android.datasource.models

/**
 * Constant names act as the stored form: renaming one breaks findByName matches and OperationModel
 * parcels, which carry id.name.
 */
enum class OperationId {
    NONE,
    ACCOUNT_TRANSFER_SRC,
    ACCOUNT_TRANSFER_TRG,
    REQUEST_REQUISITES,
    GET_CARD_REQUISITES,
    CARD_CHANGE_ACCOUNT,
    CARD_CHANGE_ACCOUNT_MIR,
    BLOCK_CARD,
    UNBLOCK_CARD,
    CHANGE_MAIN_ACCOUNT,
    CARD_TRANSFER,
    CARD_TRANSFER_SRC,
    CARD_TRANSFER_TRG,
    CHANGE_CARD_PIN,
    ACTIVATE_CARD,
    ADD_TO_WALLET,
    EARLY_REPAYMENT,
    REQUEST_PAYMENT_SCHEDULE,
    REPLENISHMENT,
    CANCEL_PROLONGATION,
    FULL_EARLY_DEMAND,
    PARTIAL_EARLY_DEMAND,
    CLOSE_CARD,
    AMORTIZATION_SCHEDULE,
    CARD_LIMIT,
    CARD_BONUS,
    ACTIVATE_BONUS,
    PAY_INSURANCE,
    MANAGE_CREDIT,
    REPAYMENT_HISTORY,
    CARD_OPERATION_HISTORY,
    INQUIRIES,
    KASKO_PROLONGATION,
    SUBMIT_REFUND,
    REPLENISH_REPAYMENT_ACCOUNT,
    MANAGE_DIRECT_DEBIT,
    REQUEST_DOCUMENTS,
    INSURANCE_DETAILS,
    MANAGE_MORTGAGE_ACCOUNTS,
    RENAME,
    OPEN_AUTH_SESSION,
    OPEN_URL,
    OPEN_URL_WEBVIEW,
    OPEN_DEPOSIT,
    OPEN_DEBIT_DIGITAL_CARD,
    OPEN_VCC,
    MOZHNO_VSE,
    OPEN_SAVINGS_ACCOUNT,
    OPEN_CURRENT_ACCOUNT,
    DIRECT_DEBIT_ACCOUNT,
    IPS_TRANSFER_TRG;

    companion object {
        /**
         * Exact, case-sensitive name match. Null or unknown ids map to NONE instead of throwing.
         * This differs from the valueOf call in OperationModel's parcel reader.
         */
        fun findByName(operationId: String?) =
            values().find { it.name == operationId } ?: NONE
    }
}
