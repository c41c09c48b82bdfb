/*
 * Holds a payment record. state is never null, since unknown states map to NONE, while the
 * identifiers and dates may be.
 */
package app.nalog.model

data class NalogPayData (
        val id: String?,
        val amount: String,
        val currency: String,
        val commissAmount: String,
        val commissCurrency: String,
        val state: NalogPayState,
        val stateInfo: String?,
        val idempotenceKey: String?,
        val createDate: String?,
        val updateDate: String?
)
