package app.mapper

import android.os.SystemClock
import app.payment.source.PaymentSource

/** What a payment's audit and its end take from the payment: the error's text, the pause before the result. */
object PaymentCardMapper {

    /** An error as the audit records it. */
    class ErrorData(val message: String?)

    fun mapError(throwable: Throwable) = ErrorData(throwable.message ?: throwable.javaClass.simpleName)

    /** The audit's result type: the message cut to the length the audit keeps. */
    fun mapMessage(message: String): String = message.take(MAX_MESSAGE)

    /** Where a payment came from ([source]), for the phone [phone] of the product [productId]. */
    fun mapSource(phone: String, productId: String?, source: PaymentSource): String =
        listOfNotNull(source.name, productId, phone).joinToString(":")

    /** Waits [millis] before the result is shown. */
    fun pause(millis: Long) = SystemClock.sleep(millis)

    private const val MAX_MESSAGE = 100
}
