/*
 * Groups the four payment kinds a recognition can carry. Each one is nullable, so any combination,
 * including none, can be represented.
 */
package scan.qr.repository.model

data class RecognitionData(val budgetPayment: RecognitionBudgetPayment?,
                           val legalPayment: RecognitionLegalPayment?,
                           val privatePayment: RecognitionPrivatePayment?,
                           val servicePay: RecognitionServicePay?)
