/*
 * Holds one record of text fields. Only paytReason is nullable; the mapper turns every other
 * missing field into an empty string.
 */
package app.nalog.model

data class NalogData (
        val nalogId: String,
        val purpose: String,
        val taxPaytKind: String,
        val docNo: String,
        val docDate: String,
        val taxPeriod: String,
        val paytReason: String?,
        val OKATO: String,
        val CBC: String,
        val drawerStatus: String,
        val sum: String,
        val payerInn: String,
        val payeeInn: String,
        val payeeKPP: String,
        val payeePersonalAcc: String,
        val payeeName: String,
        val payeeBankBic: String
)
