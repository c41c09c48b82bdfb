/*
 * Builds display values for a Saving: the name becomes the header, and top joins amount and
 * currency with one space, so 100 and EUR give "100 EUR".
 */
package app.pelnora.mapper

import app.pelnora.model2.PelnoRaSavingModel
import app.finance.model.Saving

class PelnoRaSavingMapper {
    fun map(saving: Saving) = PelnoRaSavingModel(
        header = saving.name,
        top = buildString {
            append(saving.amount)
            append(" ")
            append(saving.currency)
        },
        currency = saving.currency
    )
}
