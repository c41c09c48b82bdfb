/*
 * Turns a recognized budget payment into its presentation model by copying fields one to one. The
 * nested budget index, payee and payer are rebuilt as presentation objects only when present. A
 * null in the source stays null, and nothing is validated or reformatted except the amount, which
 * becomes text.
 */
package app.invoice.mapper

import scan.qr.repository.model.RecognitionBudgetIndexPresentation
import scan.qr.repository.model.RecognitionBudgetPayeePresentation
import scan.qr.repository.model.RecognitionBudgetPayerPresentation
import scan.qr.repository.model.RecognitionBudgetPayment
import scan.qr.repository.model.RecognitionBudgetPresentationModel

class InvoiceEntityMapper {
    fun map(model: RecognitionBudgetPayment): RecognitionBudgetPresentationModel {
        return with(model) {
            // The amount becomes its toString text. A null amount gives null rather than the text
            // "null", and the other scalar fields pass through unchanged.
            RecognitionBudgetPresentationModel(
                amount = amount?.toString(),
                budgetIndex = budgetIndex?.let {
                    RecognitionBudgetIndexPresentation(
                        taxDocDate = it.taxDocDate,
                        taxDocNumber = it.taxDocNumber,
                        taxDocType = it.taxDocType,
                        taxKbk = it.taxKbk,
                        taxOktmo = it.taxOktmo,
                        taxPayerStatus = it.taxPayerStatus,
                        taxPaymentReason = it.taxPaymentReason,
                        taxPeriod = it.taxPeriod
                    )
                },
                currency = currency,
                payee = payee?.let {
                    // The payee keeps its account number, bank BIC, INN, KPP and name, while the
                    // payer below carries only its INN.
                    RecognitionBudgetPayeePresentation(
                        accNumber = it.accNumber,
                        bankBic = it.bankBic,
                        inn = it.inn,
                        kpp = it.kpp,
                        name = it.name
                    )
                },
                payer = payer?.let { payer ->
                    RecognitionBudgetPayerPresentation(
                        inn = payer.inn
                    )
                },
                purpose = purpose,
                uin = uin
            )
        }
    }
}
