/*
 * Kinds of dictionary that the items sheet shows and reports selections for.
 */
package app.fenbevik.confirm

enum class PayReasonType {
    NONE,
    TAXPAYER_STATUS,
    PAYMENT_REASON_CODE,
    PAYMENT_REASON_DOC
}
