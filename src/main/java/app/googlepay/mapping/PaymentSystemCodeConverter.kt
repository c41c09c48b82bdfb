package app.googlepay.mapping

import app.googlepay.model.PaymentSystem
import common.convert.Converter as a_2

object PaymentSystemCodeConverter : a_2<PaymentSystem, Int> {

    private val codesBySystem = mapOf(
        PaymentSystem.MASTERCARD to 3,
        PaymentSystem.VISA to 4
    )

    override fun convert(input: PaymentSystem): Int {
        // -1 means no code; OTHER always gets it.
        return codesBySystem[input] ?: -1
    }
}
