package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model

/** The fields of the budget payment's form, in the order the form shows them. */
enum class FieldKey {
    PAYEE_BIK,
    PAYEE_CORR_ACCOUNT,
    PAYEE_NAME,
    PAYEE_ACCOUNT,
    PAYEE_INN,
    PAYEE_KPP,
    PAYER_INN,
    PAYER_INN_LOADED,
    TAXPAYER_STATUS,
    UIN,
    KBK,
    OKTMO_CODE,
    PAYMENT_REASON_CODE,
    TAX_PERIOD_DATE,
    TAX_PERIOD_DATE_CODE,
    PAYMENT_REASON_DOC_TYPE,
    PAYMENT_REASON_DOC_TYPE_CODE,
    PAYMENT_REASON_DOC_NUMBER,
    TAX_DOC_DATE,
    COMMENT,
    AMOUNT
}
