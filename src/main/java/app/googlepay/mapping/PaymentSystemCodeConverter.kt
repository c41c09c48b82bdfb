/*
 * Converts a PaymentSystem into an integer code.
 */
package app.googlepay.mapping

import app.googlepay.model.PaymentSystem
import common.convert.Converter

object PaymentSystemCodeConverter : Converter<PaymentSystem, Int> {

    private val codesBySystem = mapOf(
        PaymentSystem.MASTERCARD to 3,
        PaymentSystem.VISA to 4
    )

    override fun convert(input: PaymentSystem): Int {
        // OTHER has no entry in the map, so it falls back to -1.
        return codesBySystem[input] ?: -1
    }
}
