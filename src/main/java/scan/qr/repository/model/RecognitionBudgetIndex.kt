/*
 * Holds a budget payment's tax details as nullable strings, with dates and periods kept as text.
 * RecognitionBudgetPayment references it, and RecognitionBudgetIndexPresentation has the same
 * fields for Parcelable transfer.
 */
package scan.qr.repository.model

data class RecognitionBudgetIndex(val taxDocDate: String?,
                                  val taxDocNumber: String?,
                                  val taxDocType: String?,
                                  val taxKbk: String?,
                                  val taxOktmo: String?,
                                  val taxPayerStatus: String?,
                                  val taxPaymentReason: String?,
                                  val taxPeriod: String?)
