package app.googlepay.tokenize

import app.googlepay.model.PaymentSystem

/**
 * Список платежных систем (и их кодов), для которых у Google Pay указано
 * поддержка токенизации
 */
object PaymentSystemConverter : common.convert.Converter<PaymentSystem, Int> {

    /**
     * Only VISA and MASTERCARD are listed. Any other system makes convert throw
     * IllegalStateException instead of returning a code.
     */
    private val codes = mapOf(
        PaymentSystem.VISA to 4,
        PaymentSystem.MASTERCARD to 3
    )

    /**
     * Возвращает код платежной системы если токенизация под эту платежную систему поддерживается.
     * Exception в противном случае
     */
    override fun convert(input: PaymentSystem): Int {
        return codes[input] ?: error("Tokenization not supported for payment system '$input'")
    }

}
