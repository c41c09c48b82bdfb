/*
 * Domain form of a budget payment, with the amount as a BigDecimal and nested index, payee and
 * payer parts, all nullable. RecognitionBudgetPresentationModel has the same shape but holds the
 * amount as a String.
 */
package scan.qr.repository.model

import java.math.BigDecimal

data class RecognitionBudgetPayment(val amount: BigDecimal?,
                                    val budgetIndex: RecognitionBudgetIndex?,
                                    val currency: String?,
                                    val payee: RecognitionBudgetPayee?,
                                    val payer: RecognitionBudgetPayer?,
                                    val purpose: String?,
                                    val uin: String?)
