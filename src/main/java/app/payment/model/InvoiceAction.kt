/*
 * Names the two invoice operations: creating and executing an invoice.
 */
package app.payment.model

enum class InvoiceAction {
    CREATE,
    EXECUTE
}
