/*
 * Maps between card-type strings and PaymentSystem2 values through one two-entry table.
 */
package googlepay.card

import app.googlepay.model.PaymentSystem as PaymentSystem2
import common.convert.Converter

object CardTypeMapper : Converter<Any?, PaymentSystem2> {

    private val CARD_TYPE_LABELS = mapOf(
            "Visa" to PaymentSystem2.VISA,
            "MasterCard" to PaymentSystem2.MASTERCARD
    )

    fun toLabel(paymentSystem: PaymentSystem2?): String {
        // Inverts the table on each call; null or unlisted systems give "NONE".
        return CARD_TYPE_LABELS.map { it.value to it.key }.toMap()[paymentSystem] ?: "NONE"
    }

    override fun convert(value: Any?): PaymentSystem2 {
        // Casts input to String?; null or unknown labels become OTHER.
        return CARD_TYPE_LABELS[value as String?] ?: PaymentSystem2.OTHER
    }
}
